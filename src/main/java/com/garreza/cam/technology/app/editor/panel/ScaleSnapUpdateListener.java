package com.garreza.cam.technology.app.editor.panel;

import android.animation.ValueAnimator;
import android.graphics.PointF;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment.StickerCanvasView;

/**
 * Steps the picture's scale up to the smallest allowed scale.
 */
public class ScaleSnapUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final StickerCanvasView view;

    public ScaleSnapUpdateListener(StickerCanvasView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        PointF center = view.getCenterOfImage();
        float factor = value / view.animScale;
        view.getFragment().stickerMatrix.postScale(factor, factor, center.x, center.y);
        view.animScale = value;
        view.updateBounds();
        view.invalidate();
    }
}
