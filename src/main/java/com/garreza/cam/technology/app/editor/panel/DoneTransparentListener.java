/*
 * Done on the opacity panel: the selected sticker's current bitmap alpha is copied into the
 * fragment's stickerAlpha before the panel closes.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

/**
 * Closes the opacity panel, keeping the new alpha.
 */
public class DoneTransparentListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public DoneTransparentListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With no sticker selected, the stored alpha stays as it was, but the panel still closes.
        if (fragment.selectedSticker != null) {
            fragment.stickerAlpha = fragment.selectedSticker.getBitmapAlpha();
        }
        StickerPanels.close(fragment, fragment.llOptionTransparent);
    }
}
