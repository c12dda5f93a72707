package lib.photo.edit.kit.core.util;

/**
 * Hides the progress dialog, unless its activity is already finishing.
 */
public class HideProgressRunnable implements Runnable {
    public final ProgressHelper helper;

    public HideProgressRunnable(ProgressHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (helper.dialog != null && helper.dialog.isShowing() && !helper.activity.isFinishing()) {
            helper.dialog.dismiss();
        }
    }
}
