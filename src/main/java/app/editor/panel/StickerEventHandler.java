package app.editor.panel;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garreza.cam.technology.app.editor.ui.cover.BitmapStickerView;

import app.editor.callout3.StickerView;

/**
 * Edit events of the overlay stickers: the touched sticker becomes the one the tabs work on.
 */
public class StickerEventHandler implements BitmapStickerView.StickerEventListener {
    public final OverlayFragment fragment;

    public StickerEventHandler(OverlayFragment fragment) {
        this.fragment = fragment;
    }

    /** Overlay stickers show no copy handle (overlayMode), so there is nothing to copy. */
    @Override
    public void onDuplicate(Bitmap bitmap, Matrix matrix) {
    }

    @Override
    public void onSelected(StickerView stickerView) {
        fragment.stickerView = (BitmapStickerView) stickerView;
        fragment.opacitySeekBar.setProgress(stickerView.getBitmapAlpha());
        fragment.blurSeekBar.setProgress(stickerView.blurRadius);
    }

    @Override
    public void onUnselected(StickerView stickerView) {
    }
}
