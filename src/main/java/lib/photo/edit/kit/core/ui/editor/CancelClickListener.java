package lib.photo.edit.kit.core.ui.editor;

import android.view.View;

import com.garreza.cam.technology.app.editor.base.EditActivity;

/**
 * The editor's cancel button: asks whether to discard the edits and leave.
 */
public class CancelClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public CancelClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDiscardDialog();
    }
}
