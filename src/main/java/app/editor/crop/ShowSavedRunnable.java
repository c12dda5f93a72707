/*
 * Restores the crop screen after a save in the same way: it hides the progress spinner and shows
 * the done button's container again. The activity comes from the owning callback.
 */
package app.editor.crop;

import android.view.View;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.feature.crop.CropActivity;

public final class ShowSavedRunnable implements Runnable {
    public final CropResultCallback owner;


    @Override
    public final void run() {
        CropResultCallback callback = this.owner;
        CropActivity activity = callback.cropActivity;
        View progress = activity.findViewById(R.id.progressSave);
        progress.setVisibility(View.INVISIBLE);
        ((View) callback.cropActivity.doneButton.getParent()).setVisibility(View.VISIBLE);
    }

    public ShowSavedRunnable(CropResultCallback owner) {
        this.owner = owner;
    }
}
