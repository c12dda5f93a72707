/*
 * Restores the crop screen after a save attempt: it hides the progress spinner and shows the done
 * button's container again. It reaches the activity through the owning CropResultCallback.
 */
package app.editor.crop;

import android.view.View;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.feature.crop.CropActivity;

public final class HideProgressRunnable implements Runnable {
    public final CropResultCallback owner;


    @Override
    public final void run() {
        CropResultCallback callback = this.owner;
        CropActivity activity = callback.cropActivity;
        View progress = activity.findViewById(R.id.progressSave);
        // INVISIBLE, not GONE, so the spinner keeps its layout space.
        progress.setVisibility(View.INVISIBLE);
        ((View) callback.cropActivity.doneButton.getParent()).setVisibility(View.VISIBLE);
    }

    public HideProgressRunnable(CropResultCallback owner) {
        this.owner = owner;
    }
}
