package com.garreza.cam.technology.app.editor.feature.crop;

/**
 * Passes the crop image view's target ratio on to the overlay of the same UCropView.
 */
public final class CropBoundsListener {
    public final UCropView cropView;

    public CropBoundsListener(UCropView cropView) {
        this.cropView = cropView;
    }

    public void onCropAspectRatioChanged(float cropRatio) {
        cropView.overlayView.setTargetAspectRatio(cropRatio);
    }
}
