/*
 * Opens an eraser over the blur tab's result. The blurred bitmap becomes the eraser's mask, the
 * original photo scaled to the same size becomes its source, and the blur view's draw matrix lines
 * both up on screen. When erasing is done, the callback scales the bitmap back to the original
 * photo size, applies the fragment's mask, pushes the result to the editor history and pops the
 * screen.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import app.editor.panel.EraserFragment2;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.editor.fragment.EffectFragment;
import com.garreza.cam.technology.app.util.AppUtils;

/**
 * Blur tab's eraser: opens the eraser over the blurred picture, where rubbing brings the sharp
 * photo back. Its Done hands the erased picture back as the blur result.
 */
public class EraserClickListener implements View.OnClickListener {
    public final EffectFragment effectFragment;

    public EraserClickListener(EffectFragment fragment) {
        this.effectFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // These checks guard the later steps: the blurred bitmap comes from blurEffectView, and
        // commitFragment needs the EditActivity cast.
        if (effectFragment.blurEffectView == null || !(effectFragment.getActivity() instanceof EditActivity)) {
            return;
        }
        final EffectFragment fragment = effectFragment;
        EraserFragment2 eraserFragment = new EraserFragment2();
        eraserFragment.setArguments(new Bundle());
        Bitmap blurred = fragment.blurEffectView.getBitmap();
        eraserFragment.maskBitmap = blurred;
        // Source and mask must match in size, so a 4000x3000 photo under a 1000x750 blur is scaled
        // down to 1000x750.
        eraserFragment.srcBitmap = Bitmap.createScaledBitmap(fragment.originalBitmap, blurred.getWidth(), blurred.getHeight(), true);
        eraserFragment.matrix = fragment.blurEffectView.drawMatrix;
        eraserFragment.callback = new EraserFragment2.EraserCallback() {
            @Override
            public void onEraseDone(Bitmap bitmap) {
                Bitmap result = fragment.applyMask(Bitmap.createScaledBitmap(bitmap,
                        fragment.originalBitmap.getWidth(), fragment.originalBitmap.getHeight(), true));
                if (AppUtils.isActivityAlive(fragment.getActivity())) {
                    ((EditActivity) fragment.getActivity()).pushHistory(result);
                    fragment.getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        };
        ((EditActivity) fragment.getActivity()).commitFragment(eraserFragment, "eraserImageFragment");
    }
}
