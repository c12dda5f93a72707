package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

/**
 * Opens the skew panel: drags on the selected sticker now skew it.
 */
public class SkewClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public SkewClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (StickerPanels.open(fragment, fragment.llOptionSkew)) {
            fragment.selectedSticker.skewMode = true;
        }
    }
}
