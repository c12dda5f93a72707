/*
 * Back button of the sticker colour panel: it only closes the panel through StickerPanels, so the
 * last tint applied to the sticker stays.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

/**
 * Closes the colour panel, keeping the colour.
 */
public class BackColorClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public BackColorClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StickerPanels.close(fragment, fragment.llOptionColor);
    }
}
