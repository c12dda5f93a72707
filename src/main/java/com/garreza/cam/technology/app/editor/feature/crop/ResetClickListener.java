/*
 * Stops running animations, rotates the image back to 0 degrees, records the image corners again,
 * and updates both labels.
 */
package com.garreza.cam.technology.app.editor.feature.crop;

import android.view.View;

/**
 * Puts the rotation back to 0 and the image back to its fitted position.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public ResetClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GestureCropImageView cropImageView = activity.cropImageView;
        cropImageView.cancelAllAnimations();
        // Rotating by the negated angle brings it back to 0, for example -90 after one quarter
        // turn.
        cropImageView.postRotate(-cropImageView.getCurrentAngle());
        cropImageView.onImageLaidOut();
        activity.updateDegreeText(0);
        activity.cropView.postDelayed(activity::updateResolutionText, 350);
    }
}
