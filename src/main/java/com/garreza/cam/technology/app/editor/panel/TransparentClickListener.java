package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

/**
 * Opens the opacity panel. The sticker's alpha is kept so Back can restore it.
 */
public class TransparentClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public TransparentClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (StickerPanels.open(fragment, fragment.llOptionTransparent)) {
            fragment.stickerAlpha = fragment.selectedSticker.getBitmapAlpha();
            fragment.skbStickerOpacity.setProgress(fragment.stickerAlpha);
        }
    }
}
