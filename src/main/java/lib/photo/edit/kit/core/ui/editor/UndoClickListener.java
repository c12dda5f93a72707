package lib.photo.edit.kit.core.ui.editor;

import android.view.View;

import com.garreza.cam.technology.app.editor.base.EditActivity;

/**
 * Steps back one edit. The dropped bitmap stays in redoBitmaps, so redo can bring it back. The
 * loaded photo (entry 0) is never dropped.
 */
public class UndoClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public UndoClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.historyBitmaps.size() > 1) {
            activity.historyBitmaps.remove(activity.historyBitmaps.size() - 1);
            activity.refreshCurrentBitmap();
            activity.updateUndoButton();
            activity.updateRedoButton();
            activity.saveTempToFile();
        }
    }
}
