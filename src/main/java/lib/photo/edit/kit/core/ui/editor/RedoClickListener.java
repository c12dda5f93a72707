/*
 * Redo button handler: re-adds the next undone bitmap, then refreshes the image, both buttons and
 * the temp file.
 */
package lib.photo.edit.kit.core.ui.editor;

import android.view.View;

import com.garreza.cam.technology.app.editor.base.EditActivity;

/**
 * Brings back the next undone edit from redoBitmaps, if there is one.
 */
public class RedoClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public RedoClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // History is the front part of redoBitmaps, so the next entry sits at index
        // historyBitmaps.size(). For example, with history 2 and redo 4, redo entry 2 is re-added.
        if (activity.redoBitmaps.size() > activity.historyBitmaps.size()) {
            activity.historyBitmaps.add(activity.redoBitmaps.get(activity.historyBitmaps.size()));
            activity.refreshCurrentBitmap();
            activity.updateUndoButton();
            activity.updateRedoButton();
            // The redone image is written back to temp so the child screens read the same state.
            activity.saveTempToFile();
        }
    }
}
