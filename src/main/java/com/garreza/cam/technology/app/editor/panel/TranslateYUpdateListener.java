/*
 * Animator step that moves the sticker matrix vertically by the change since the last frame. It
 * then refreshes the bounds and redraws.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.animation.ValueAnimator;
import android.graphics.PointF;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment.StickerCanvasView;

/**
 * Steps the picture's y position back towards where the gesture started.
 */
public class TranslateYUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final StickerCanvasView view;

    public TranslateYUpdateListener(StickerCanvasView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // Only the difference from the previous value is added. For example, with animTranslateY
        // 0, values -10 then -25 add -10 then -15.
        view.getFragment().stickerMatrix.postTranslate(0f, value - view.animTranslateY);
        view.animTranslateY = value;
        view.updateBounds();
        view.invalidate();
    }
}
