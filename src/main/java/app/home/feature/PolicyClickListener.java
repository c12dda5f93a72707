/*
 * Home policy button handler; it builds its dialog fresh on every click, using HomeActivity's
 * context.
 */
package app.home.feature;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.util.AppUtils;

/**
 * Shows the privacy policy page in a WebView dialog when AppUtils.isNetworkConnected passes; otherwise shows a
 * connection-error toast.
 */
public final class PolicyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        final Activity context = this.home.context;
        if(AppUtils.isNetworkConnected(context))
        {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater inflater = context.getLayoutInflater();
            int layout = R.layout.policy_view;
            // Inflated with a null parent and attachToRoot false; setView later makes the dialog
            // the view's parent.
            View dialogView = inflater.inflate(layout, null, false);
            final WebView webview = dialogView.findViewById(R.id.webview);
            WebSettings webSettings = webview.getSettings();
            // JavaScript is turned on before loadUrl, so scripts on the fixed policy page run
            // inside the dialog.
            webSettings.setJavaScriptEnabled(true);
            webview.loadUrl("https://raw.githubusercontent.com/example-user/example-app/master/Privacy.html");
            dialogBuilder.setView(dialogView);

            // A null listener still lets the button close the dialog, so Agree only dismisses it
            // and records nothing.
            dialogBuilder.setNegativeButton("Agree", null);
            dialogBuilder.show();
        }
        else
        {
            // No dialog is built when offline; the toast is the only feedback.
            Toast.makeText(context, context.getString(R.string.connection_error), Toast.LENGTH_LONG).show();
        }
    }
    private final HomeActivity home;
    public PolicyClickListener(HomeActivity home) {
        this.home = home;
    }
}
