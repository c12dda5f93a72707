/*
 * Done on the sticker blur panel: it only closes the panel through StickerPanels and does not
 * touch the sticker's blur radius.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

/**
 * Closes the blur panel, keeping the blur.
 */
public class DoneBlurListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public DoneBlurListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StickerPanels.close(fragment, fragment.llOptionBlur);
    }
}
