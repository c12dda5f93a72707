package lib.photo.edit.kit.core.ui.editor;

import android.view.View;

import com.garreza.cam.technology.app.editor.base.EditActivity;

/**
 * Uncovers the editor after the first result of a tool it was launched into, and writes the new
 * image to "temp" for the child screens.
 */
public class ShowEditorRunnable implements Runnable {
    public final EditActivity activity;

    public ShowEditorRunnable(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.maskView.setVisibility(View.GONE);
        activity.saveTempToFile();
    }
}
