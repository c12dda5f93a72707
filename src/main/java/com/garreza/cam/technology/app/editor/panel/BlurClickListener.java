package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

/**
 * Opens the blur panel with the slider at the selected sticker's blur.
 */
public class BlurClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public BlurClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (StickerPanels.open(fragment, fragment.llOptionBlur)) {
            fragment.sbBlur.setProgress(fragment.selectedSticker.blurRadius * 4);
        }
    }
}
