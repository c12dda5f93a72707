/*
 * Loads the tapped frame from a file path or from the app assets and builds two bitmaps from it
 * for the FrameFragment: the frame itself as an overlay, and a mask with inverted alpha. After
 * setFrameBitmaps takes both, the frame chooser is hidden and the preview controls come back.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import app.editor.callout3.StickerClickListener;
import com.garreza.cam.technology.app.editor.fragment.FrameFragment;
import com.garreza.cam.technology.app.editor.model.StickerItem;

import java.io.IOException;
import java.io.InputStream;

/**
 * A frame was tapped: its image becomes the overlay, and a mask that is opaque where the frame
 * is transparent lets the photo show through the frame's opening.
 */
public class FrameChildClickListener implements StickerClickListener {
    public final FrameFragment fragment;

    public FrameChildClickListener(FrameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStickerClick(StickerItem item, int position) {
        Bitmap frame = null;
        if (item.type == StickerItem.TYPE_FILE) {
            // A missing or undecodable file gives null here, and the check below turns that into
            // an error toast.
            frame = BitmapFactory.decodeFile(item.path);
        } else {
            try (InputStream stream = fragment.getActivity().getAssets().open(item.thumb)) {
                frame = BitmapFactory.decodeStream(stream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (frame == null) {
            Toast.makeText(fragment.getActivity(), R.string.loading_error_message, Toast.LENGTH_SHORT).show();
            return;
        }
        // The copy forces ARGB_8888, so every pixel has an alpha byte to read below.
        Bitmap overlay = frame.copy(Bitmap.Config.ARGB_8888, false);
        int width = overlay.getWidth();
        int height = overlay.getHeight();
        int[] pixels = new int[width * height];
        overlay.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // Only alpha survives, and >>> keeps the top byte unsigned. An opaque frame pixel
            // (alpha 255) becomes a fully transparent mask pixel, a transparent one (alpha 0)
            // becomes 0xFF000000, and alpha 64 gives 191.
            pixels[i] = (255 - (pixels[i] >>> 24)) << 24;
        }
        Bitmap mask = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        fragment.setFrameBitmaps(position, overlay, mask);
        // The chooser closes, undoing what the frame button opened.
        fragment.mViewPager.setVisibility(View.GONE);
        fragment.frameCategory.setVisibility(View.GONE);
        fragment.mDivider.setVisibility(View.GONE);
        fragment.imbChooseFrame.setVisibility(View.VISIBLE);
        fragment.transparentFrame.setVisibility(View.VISIBLE);
        fragment.mTitle.setVisibility(View.VISIBLE);
        fragment.mViewImage.setVisibility(View.VISIBLE);
        fragment.mBtnOk.setVisibility(View.VISIBLE);
    }
}
