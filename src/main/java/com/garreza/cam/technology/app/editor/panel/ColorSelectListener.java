package com.garreza.cam.technology.app.editor.panel;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.editor.callout.ColorPaletteAdapter;
import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

/**
 * A palette colour was picked: the selected sticker is tinted with it, or "none" gives back its
 * original picture.
 */
public class ColorSelectListener implements ColorPaletteAdapter.ColorSelectListener {
    public final StickerFragment fragment;

    public ColorSelectListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorSelected(int position, String color) {
        fragment.colorAdapter.setSelectedPosition(position);
        if (fragment.selectedSticker == null) {
            return;
        }
        if ("none".equals(color)) {
            Bitmap original = fragment.stickerBitmaps.get(fragment.selectedSticker);
            if (original != null) {
                fragment.selectedSticker.setBitmapSticker(original);
            }
        } else {
            tint(fragment, Color.parseColor(color));
        }
    }

    /** Tints the sticker's picture as it was when added, so tints do not stack. */
    public static void tint(StickerFragment fragment, int color) {
        if (fragment.selectedSticker == null) {
            return;
        }
        Bitmap original = fragment.stickerBitmaps.get(fragment.selectedSticker);
        if (original == null) {
            original = fragment.selectedSticker.getSavedStickerBitmap();
        }
        fragment.selectedSticker.setBitmapSticker(fragment.applyEffect(original, color));
    }
}
