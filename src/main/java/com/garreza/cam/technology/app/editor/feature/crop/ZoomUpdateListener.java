/*
 * On each animation frame, applies the animated value through zoomInImage and refreshes the
 * resolution label at once.
 */
package com.garreza.cam.technology.app.editor.feature.crop;

import android.animation.ValueAnimator;

/**
 * Applies each animated scale value to the crop image view.
 */
public final class ZoomUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CropActivity activity;

    public ZoomUpdateListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that produces float values; any other type throws
        // ClassCastException.
        activity.cropImageView.zoomInImage((float) animation.getAnimatedValue());
        activity.updateResolutionText();
    }
}
