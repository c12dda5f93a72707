package lib.photo.edit.kit.core.ui.editor;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.garreza.cam.technology.app.editor.base.EditActivity;

/**
 * Cancel of the resize dialog: closes it, and the editor too when it was opened for this only.
 */
public class DialogCancelListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;
    public final AlertDialog dialog;

    public DialogCancelListener(EditActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        activity.finishIfNeeded();
    }
}
