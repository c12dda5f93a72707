package com.garreza.cam.technology.app.editor.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment.StickerCanvasView;

/**
 * Ends the picture's y move animation with the stickers moved along.
 */
public class TranslateYEndListener extends AnimatorListenerAdapter {
    public final StickerCanvasView view;

    public TranslateYEndListener(StickerCanvasView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.updateBounds();
        view.invalidate();
    }
}
