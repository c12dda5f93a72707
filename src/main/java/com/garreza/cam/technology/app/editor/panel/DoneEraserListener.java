/*
 * Done on the sticker eraser: finishEraser(true) runs first so the erased result is kept, and only
 * then does StickerPanels close the eraser panel.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

/**
 * Keeps the erased picture and closes the eraser.
 */
public class DoneEraserListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public DoneEraserListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.finishEraser(true);
        StickerPanels.close(fragment, fragment.llOptionEraser);
    }
}
