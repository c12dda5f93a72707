/*
 * Opens the rotate option panel for the selected sticker.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

/**
 * Opens the rotate and flip panel.
 */
public class RotateClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public RotateClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With no sticker selected, open returns false and changes nothing, so its result can be
        // ignored here.
        StickerPanels.open(fragment, fragment.llOptionRotate);
    }
}
