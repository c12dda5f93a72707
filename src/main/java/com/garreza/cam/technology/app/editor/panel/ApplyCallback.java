/*
 * Receives the bitmap that the GL surface view produces when its result is queried, and finishes
 * the effect screen with it. The work moves to the UI thread and the fragment's mask is applied.
 * Then saveMode picks where the result goes: 16 replaces the photo, 32 returns it to a sticker,
 * and any other value pushes it to the editor history and pops the screen.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

import org.wysaid.view.ImageGLSurfaceView;
import com.garreza.cam.technology.app.util.AppUtils;

/**
 * Done on the filter and beauty tabs: the filtered picture that the GL view hands back goes the
 * same way as the other tabs' results.
 */
public class ApplyCallback implements ImageGLSurfaceView.QueryResultBitmapCallback {
    public final EffectFragment fragment;

    public ApplyCallback(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void get(final Bitmap bitmap) {
        // The callback can arrive after the fragment is detached, and without an activity there is
        // no UI thread to post to.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bitmap resultBitmap = fragment.applyMask(bitmap);
                if (!AppUtils.isActivityAlive(fragment.getActivity())) {
                    Toast.makeText(fragment.getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                } else if (fragment.saveMode == 16) {
                    ((EditActivity) fragment.getActivity()).applyBitmapToPhoto(resultBitmap, fragment);
                } else if (fragment.saveMode == 32) {
                    ((EditActivity) fragment.getActivity()).sendBitmapToSticker(resultBitmap, fragment);
                } else {
                    ((EditActivity) fragment.getActivity()).pushHistory(resultBitmap);
                    fragment.getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
    }
}
