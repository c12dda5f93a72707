package com.garreza.cam.technology.app.editor.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment.StickerCanvasView;

/**
 * Ends one of the picture's scale, snap or move animations with the stickers moved along.
 */
public class ScaleEndListener extends AnimatorListenerAdapter {
    public final StickerCanvasView view;

    public ScaleEndListener(StickerCanvasView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.updateBounds();
        view.invalidate();
    }
}
