/*
 * Passes the seek bar's progress to the GL image view as the filter intensity.
 */
package com.garreza.cam.technology.app.editor.panel;

import com.garreza.cam.technology.app.editor.blur.control.SeekBarChangeListener;
import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

/**
 * Filter and beauty tabs: the intensity of the CGE filter.
 */
public class IntensitySeekController extends SeekBarChangeListener {
    public final EffectFragment fragment;

    public IntensitySeekController(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void applyProgress(int progress) {
        // The float divisor keeps the fraction: progress 75 gives 0.75f, where integer division
        // would give 0.
        fragment.mImageGLView.setFilterIntensity(progress / 100.0F);
    }
}
