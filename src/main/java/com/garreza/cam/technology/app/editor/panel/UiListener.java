/*
 * Raises the header and the shop row at the start and at the end of each sticker transform.
 */
package com.garreza.cam.technology.app.editor.panel;

import app.editor.callout3.StickerView;
import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

/**
 * Keeps the header and the sticker button above a sticker that is being moved.
 */
public class UiListener implements StickerView.TransformListener {
    public final StickerFragment fragment;

    public UiListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTransformStart(StickerView stickerView) {
        // Raising the header and the shop row again keeps both above a sticker that may have been
        // brought forward.
        fragment.applyHeader.bringToFront();
        fragment.llShop.bringToFront();
    }

    @Override
    public void onTransformEnd(StickerView stickerView) {
        fragment.applyHeader.bringToFront();
        fragment.llShop.bringToFront();
    }
}
