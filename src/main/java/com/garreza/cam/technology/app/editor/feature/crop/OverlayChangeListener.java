package com.garreza.cam.technology.app.editor.feature.crop;

import android.graphics.RectF;

/**
 * Passes the overlay's crop rectangle on to the crop image view of the same UCropView.
 */
public final class OverlayChangeListener {
    public final UCropView cropView;

    public OverlayChangeListener(UCropView cropView) {
        this.cropView = cropView;
    }

    public void onCropRectUpdated(RectF cropRect) {
        cropView.cropImageView.setCropRect(cropRect);
    }
}
