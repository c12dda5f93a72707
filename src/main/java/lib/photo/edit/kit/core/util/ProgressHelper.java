package lib.photo.edit.kit.core.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The editor's progress dialog: a spinner in a dialog that the user cannot cancel, and the handler
 * that posts its delayed hide.
 */
public class ProgressHelper {
    public Activity activity;
    public Dialog dialog;
    public View progressView;
    public Handler handler = new Handler(Looper.getMainLooper());

    public ProgressHelper(Activity activity) {
        this.activity = activity;
        progressView = new ProgressBar(activity);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(progressView);
        dialog.setCancelable(false);
    }
}
