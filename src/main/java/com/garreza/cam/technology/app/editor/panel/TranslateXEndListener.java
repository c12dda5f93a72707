package com.garreza.cam.technology.app.editor.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment.StickerCanvasView;

/**
 * Ends the picture's x move animation with the stickers moved along.
 */
public class TranslateXEndListener extends AnimatorListenerAdapter {
    public final StickerCanvasView view;

    public TranslateXEndListener(StickerCanvasView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.updateBounds();
        view.invalidate();
    }
}
