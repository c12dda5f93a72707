/*
 * Removes both skew components from the selected sticker when the button is tapped.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

/**
 * Takes the skew off the selected sticker.
 */
public class ResetSkewListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public ResetSkewListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while no sticker is selected.
        if (fragment.selectedSticker != null) {
            fragment.selectedSticker.setSkew(0f, 0f);
        }
    }
}
