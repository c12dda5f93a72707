package com.garreza.cam.technology.app.editor.ui.cover;

import android.content.Context;
import android.graphics.Bitmap;

import app.editor.callout3.StickerView;

/**
 * A picture sticker of the overlay screen. applied is set once an eraser result has been put back
 * on it.
 */
public class BitmapStickerView extends StickerView {
    public boolean applied = false;

    public BitmapStickerView(Context context, Bitmap bitmap, Bitmap copyIcon, Bitmap deleteIcon, Bitmap scaleIcon,
                             String name, String path) {
        super(context, bitmap, copyIcon, deleteIcon, scaleIcon, name, path);
    }

    /** Edit events of an overlay sticker. */
    public interface StickerEventListener extends StickerView.StickerEditListener {
    }
}
