package com.garreza.cam.technology.app.editor.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment.StickerCanvasView;

/**
 * Ends the picture's snap to the smallest scale animation with the stickers moved along.
 */
public class ScaleSnapEndListener extends AnimatorListenerAdapter {
    public final StickerCanvasView view;

    public ScaleSnapEndListener(StickerCanvasView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.updateBounds();
        view.invalidate();
    }
}
