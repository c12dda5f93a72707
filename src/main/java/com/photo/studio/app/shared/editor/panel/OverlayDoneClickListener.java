/*
 * Bakes the overlay into a new bitmap the size of the source photo, pushes it onto EditActivity's
 * history and pops the fragment's back stack entry.
 */
package com.photo.studio.app.shared.editor.panel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.Toast;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.editor.fragment.Overlay2Fragment;
import com.garreza.cam.technology.app.editor.util.ImageUtils;

/**
 * Done in Overlay2Fragment: the photo with the overlay at the chosen opacity goes to the editor's
 * history and the fragment closes.
 */
public class OverlayDoneClickListener implements View.OnClickListener {
    public final Overlay2Fragment fragment;

    public OverlayDoneClickListener(Overlay2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // When ImageUtils.canSaveImage refuses, a toast shows and the fragment stays open.
        if (!ImageUtils.canSaveImage(fragment.getActivity())) {
            Toast.makeText(fragment.getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap source = fragment.sourceBitmap;
        // Drawing into a fresh ARGB_8888 bitmap leaves sourceBitmap unchanged, so the history gets
        // a separate copy.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, 0, 0, null);
        // With no overlay chosen, the result is a plain copy of the source.
        if (fragment.overlayBitmap != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            // overlayAlpha is cast to int for Paint, whose alpha runs 0..255, so 127.9 becomes
            // 127.
            paint.setAlpha((int) fragment.overlayAlpha);
            // overlayMatrix, set when an overlay is tapped, stretches the overlay over the photo.
            canvas.drawBitmap(fragment.overlayBitmap, fragment.overlayMatrix, paint);
        }
        ((EditActivity) fragment.getActivity()).pushHistory(result);
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
