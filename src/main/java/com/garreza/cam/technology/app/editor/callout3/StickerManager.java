package com.garreza.cam.technology.app.editor.callout3;

import app.editor.callout3.StickerPickerFragment;

/**
 * Holds the sticker picker a screen has open, so Back can find it.
 */
public class StickerManager {
    public StickerPickerFragment stickerFragment;

    public StickerManager() {
    }
}
