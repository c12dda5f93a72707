/*
 * Stops running animations, adds a quarter turn, refits the image to the crop bounds, and updates
 * the degree and resolution labels.
 */
package com.garreza.cam.technology.app.editor.feature.crop;

import android.view.View;

/**
 * Turns the image a quarter turn clockwise.
 */
public final class RotateClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public RotateClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cropImageView.cancelAllAnimations();
        activity.cropImageView.postRotate(90);
        activity.cropImageView.setImageToWrapCropBounds();
        // The angle is read back from the matrix, which gives -180 to 180, so three taps show -90,
        // not 270.
        activity.updateDegreeText(activity.cropImageView.getCurrentAngle());
        activity.cropView.postDelayed(activity::updateResolutionText, 350);
    }
}
