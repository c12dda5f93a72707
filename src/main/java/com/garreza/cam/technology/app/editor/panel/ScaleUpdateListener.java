/*
 * Animator step that scales the canvas's sticker matrix about the image centre. It then refreshes
 * the bounds and redraws.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.animation.ValueAnimator;
import android.graphics.PointF;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment.StickerCanvasView;

/**
 * Steps the picture's scale back towards where the gesture started, or up to the smallest allowed scale.
 */
public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final StickerCanvasView view;

    public ScaleUpdateListener(StickerCanvasView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        PointF center = view.getCenterOfImage();
        // Each frame applies only the ratio to the previous value, which the matrix already
        // carries. For example, with animScale 1.0, a value of 1.2 applies 1.2, then a value of
        // 1.5 applies 1.25, for 1.5 in total. animScale must hold the start value before the
        // animation begins.
        float factor = value / view.animScale;
        view.getFragment().stickerMatrix.postScale(factor, factor, center.x, center.y);
        view.animScale = value;
        view.updateBounds();
        view.invalidate();
    }
}
