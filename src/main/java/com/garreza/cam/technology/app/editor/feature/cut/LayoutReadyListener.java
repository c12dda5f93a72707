package com.garreza.cam.technology.app.editor.feature.cut;

import android.view.ViewTreeObserver;

/**
 * Once the header is laid out, works out how the image fits under it (scale and offsets for
 * resetMatrix) and positions it. Runs once.
 */
public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CutActivity activity;

    public LayoutReadyListener(CutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.layoutApply.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int available = activity.screenHeight - activity.layoutApply.getHeight();
        if (activity.imageHeight > available) {
            activity.scaleX = available / (float) activity.imageHeight;
            activity.offsetX = (activity.screenWidth - activity.imageWidth * activity.scaleX) / 2f;
        } else {
            activity.offsetY = Math.max(0, (available - activity.imageHeight) / 2f);
        }
        activity.resetMatrix();
    }
}
