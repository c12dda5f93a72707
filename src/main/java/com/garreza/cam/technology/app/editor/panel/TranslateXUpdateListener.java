/*
 * Animator step that moves the sticker matrix horizontally by the change since the last frame. It
 * then refreshes the bounds and redraws.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.animation.ValueAnimator;
import android.graphics.PointF;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment.StickerCanvasView;

/**
 * Steps the picture's x position back towards where the gesture started.
 */
public class TranslateXUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final StickerCanvasView view;

    public TranslateXUpdateListener(StickerCanvasView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // The matrix already holds earlier steps, so only the difference is added. For example,
        // with animTranslateX 0, values 30 then 50 add 30 then 20. animTranslateX must hold the
        // start value before the animation runs.
        view.getFragment().stickerMatrix.postTranslate(value - view.animTranslateX, 0f);
        view.animTranslateX = value;
        view.updateBounds();
        view.invalidate();
    }
}
