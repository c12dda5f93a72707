/*
 * Asks for confirmation before leaving for more apps. It shows a cancelable AlertDialog on the
 * home activity: Ok runs MoreAppsConfirmListener with the home screen and its activity, and the
 * negative button uses the shared CancelButtonListener instance.
 */
package app.home.feature;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.home.activity.StartHomeActivity;
import app.editor.brush.CancelButtonListener;

public final class MoreAppsClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {

        final StartHomeActivity context = this.home.context;
        final DialogInterface.OnClickListener okListener = new MoreAppsConfirmListener(this.home, context);
        final CancelButtonListener cancelListener = CancelButtonListener.INSTANCE;
        final String title = "Would you like to try more apps?";
        final String message = "This action will take you to the google play store";
        final String positiveBtnLabel = "Ok";

        AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            alertbox.setTitle(title);
        }
        alertbox.setMessage(message);
        // Cancelable, so a back press dismisses the dialog without running either button listener.
        alertbox.setCancelable(true);
        alertbox.setPositiveButton(positiveBtnLabel, okListener);
        alertbox.setNegativeButton(R.string.negative_dialog_button, cancelListener);
        // The dialog is built and shown anew on each tap, so every tap creates a separate dialog.
        alertbox.create().show();
    }
    private final HomeActivity home;
    public MoreAppsClickListener(HomeActivity home) {
        this.home = home;
    }
}
