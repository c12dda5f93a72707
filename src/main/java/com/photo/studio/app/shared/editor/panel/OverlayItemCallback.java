/*
 * Loads the tapped overlay's asset, stores it with a scale matrix on the fragment, moves the
 * adapter's selection and redraws the overlay view.
 */
package com.photo.studio.app.shared.editor.panel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garreza.cam.technology.app.editor.fragment.Overlay2Fragment;
import com.garreza.cam.technology.app.editor.model.StickerItem;

import app.editor.view.EditorCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * A tap on an overlay of Overlay2Fragment: the asset is decoded and stretched over the whole photo.
 */
public class OverlayItemCallback implements EditorCallback {
    public final Overlay2Fragment fragment;

    public OverlayItemCallback(Overlay2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(StickerItem item, int position) {
        // A failed open or decode leaves overlay null, and the tap then changes nothing.
        Bitmap overlay = null;
        try {
            // The asset path comes from the item's thumb field, and that file is decoded as the
            // overlay.
            InputStream in = fragment.getActivity().getAssets().open(item.thumb);
            overlay = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (overlay == null) {
            return;
        }
        fragment.overlayBitmap = overlay;
        // Separate x and y scales stretch without keeping aspect; a 500x500 overlay on a 1000x750
        // photo gets 2.0 by 1.5.
        fragment.overlayMatrix.setScale((float) fragment.sourceBitmap.getWidth() / overlay.getWidth(),
                (float) fragment.sourceBitmap.getHeight() / overlay.getHeight());
        // Both the old and the new positions are notified, so the old cell loses its mark and the
        // new one gains it.
        int previous = fragment.overlayAdapter.selectedPosition;
        fragment.overlayAdapter.selectedPosition = position;
        fragment.overlayAdapter.notifyItemChanged(previous);
        fragment.overlayAdapter.notifyItemChanged(position);
        fragment.overlayView.invalidate();
    }
}
