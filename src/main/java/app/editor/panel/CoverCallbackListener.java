package app.editor.panel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.garreza.cam.technology.app.editor.model.StickerItem;
import com.garreza.cam.technology.app.editor.ui.cover.BitmapStickerView;

import app.editor.view.EditorCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * A tap on an overlay of the overlay screen: the asset is stretched over the photo as an overlay
 * sticker at half opacity, replacing the picture of the sticker in use.
 */
public class CoverCallbackListener implements EditorCallback {
    public final OverlayFragment fragment;

    public CoverCallbackListener(OverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(StickerItem item, int position) {
        Bitmap overlay = null;
        try {
            InputStream in = fragment.getActivity().getAssets().open(item.thumb);
            overlay = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (overlay == null || fragment.sourceBitmap == null) {
            return;
        }
        BitmapStickerView sticker = fragment.stickerView;
        if (sticker == null) {
            sticker = new BitmapStickerView(fragment.getContext(), overlay, null, fragment.deleteIcon,
                    fragment.scaleIcon, "", null);
            sticker.setStickerViewEditModeListener(fragment.stickerListener);
            sticker.overlayMode = true;
            sticker.setBitmapAlpha(128);
            fragment.stickerContainer.addView(sticker);
            fragment.stickerView = sticker;
        } else {
            sticker.setBitmapSticker(overlay);
        }
        // Over the photo as it is shown: overlay pixels onto photo pixels, then the photo's matrix.
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, overlay.getWidth(), overlay.getHeight()),
                new RectF(0, 0, fragment.sourceBitmap.getWidth(), fragment.sourceBitmap.getHeight()), Matrix.ScaleToFit.FILL);
        matrix.postConcat(fragment.canvasView.canvasMatrix);
        sticker.setMatix(matrix);
        sticker.setViewSelected(true);
        fragment.opacitySeekBar.setProgress(sticker.getBitmapAlpha());
        fragment.stickerAdapter.selectedPosition = position;
        fragment.stickerAdapter.notifyDataSetChanged();
    }
}
