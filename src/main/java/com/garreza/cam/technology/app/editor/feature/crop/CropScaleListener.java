package com.garreza.cam.technology.app.editor.feature.crop;

/**
 * Called when the image is first fitted and after each pinch: zooms back to the fitted scale and
 * refreshes the resolution label.
 */
public final class CropScaleListener {
    public final CropActivity activity;

    public CropScaleListener(CropActivity activity) {
        this.activity = activity;
    }

    public void onScaleEnd() {
        activity.zoomToWrapBounds();
        activity.updateResolutionText();
    }
}
