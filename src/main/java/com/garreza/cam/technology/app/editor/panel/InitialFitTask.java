package com.garreza.cam.technology.app.editor.panel;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment.StickerCanvasView;

/**
 * Fits the picture again once the canvas has been laid out.
 */
public class InitialFitTask implements Runnable {
    public final StickerCanvasView view;

    public InitialFitTask(StickerCanvasView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.resetScale();
        view.invalidate();
    }
}
