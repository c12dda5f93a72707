package lib.photo.edit.kit.core.ui.editor;

import android.view.View;

import com.garreza.cam.technology.app.editor.base.EditActivity;

/**
 * The editor's save button: writes the current image to the save folder.
 */
public class SaveClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public SaveClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isSaving) {
            return;
        }
        activity.isSaving = true;
        activity.new SaveImageTask(true).execute();
    }
}
