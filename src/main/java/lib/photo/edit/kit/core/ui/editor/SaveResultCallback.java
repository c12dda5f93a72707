package lib.photo.edit.kit.core.ui.editor;

import android.content.Intent;
import android.widget.Toast;

import com.ads.manager.core.base.OnCloseListener;
import com.garreza.cam.technology.app.home.share.ShareActivity;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.base.EditActivity;

/**
 * Runs once the ad after a save has closed: opens the share screen on the saved image, or tells
 * that saving failed.
 */
public class SaveResultCallback implements OnCloseListener {
    public final EditActivity.SaveImageTask task;
    public final boolean saved;

    public SaveResultCallback(EditActivity.SaveImageTask task, Boolean saved) {
        this.task = task;
        this.saved = saved != null && saved;
    }

    @Override
    public void onClose() {
        EditActivity activity = task.getActivity();
        activity.isSaving = false;
        if (!saved) {
            Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("KEY_CHOOSE", task.savePath);
        activity.startActivity(intent);
    }
}
