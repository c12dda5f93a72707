package editorkit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A dialog with a spinner, shown while something loads; the user cannot cancel it.
 */
public class LoadingDialog extends Dialog {

    /** Callbacks of the loading dialog; none is needed yet. */
    public interface EmptyCallback {
    }

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
