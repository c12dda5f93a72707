/*
 * Feeds degree-wheel scrolling into the crop screen. Scroll start stops any wrap animation, each
 * delta rotates the image about the crop centre and updates the degree label, and scroll end
 * brings the image back over the crop rectangle.
 */
package com.garreza.cam.technology.app.editor.feature.crop;

import com.garreza.cam.technology.app.widget.HorizontalProgressWheelView;

/**
 * Turns the degree wheel's scrolling into rotation of the image.
 */
public final class DegreeScrollListener implements HorizontalProgressWheelView.ScrollingListener {
    public final CropActivity activity;

    public DegreeScrollListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStart() {
        activity.cropImageView.cancelAllAnimations();
    }

    @Override
    public void onScroll(float delta, float totalDistance) {
        // Every 42 units of wheel delta give one degree, so 84 units turn 2 degrees.
        activity.cropImageView.postRotate(delta / 42);
        activity.updateDegreeText(activity.cropImageView.getCurrentAngle());
    }

    @Override
    public void onScrollEnd() {
        activity.cropImageView.setImageToWrapCropBounds();
        // The label update waits 350 ms, longer than the 300 ms wrap animation that
        // GestureCropImageView runs.
        activity.cropView.postDelayed(activity::updateResolutionText, 350);
    }
}
