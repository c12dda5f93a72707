package com.garreza.cam.technology.app.editor.feature.cut;

import android.graphics.Bitmap;

import app.editor.callout3.EraserView;

/**
 * Keeps the activity's cut bitmap in step with the eraser's result.
 */
public final class EraserChangeHandler implements EraserView.EraserListener {
    public final CutActivity activity;

    public EraserChangeHandler(CutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEraserChanged(Bitmap result) {
        activity.cropBitmap = result;
    }
}
