package lib.photo.edit.kit.core.ui.editor;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

/**
 * Swaps the bitmap of the sticker selected in the sticker screen, keeping its matrix, so it keeps
 * its place and size.
 */
public class StickerBitmapRunnable implements Runnable {
    public final StickerFragment fragment;
    public final Bitmap bitmap;

    public StickerBitmapRunnable(StickerFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (fragment.selectedSticker != null) {
            Matrix matrix = fragment.selectedSticker.getStickerMatrix();
            fragment.selectedSticker.setBitmapSticker(bitmap);
            fragment.selectedSticker.setMatix(matrix);
        }
    }
}
