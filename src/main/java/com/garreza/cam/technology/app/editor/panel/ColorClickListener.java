/*
 * Colour button on the sticker menu: it opens the colour panel through StickerPanels. Unlike the
 * blur button, it ignores open's result and sets nothing up.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

/**
 * Opens the colour panel.
 */
public class ColorClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public ColorClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StickerPanels.open(fragment, fragment.llOptionColor);
    }
}
