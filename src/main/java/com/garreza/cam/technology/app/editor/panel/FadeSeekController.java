package com.garreza.cam.technology.app.editor.panel;

import com.garreza.cam.technology.app.editor.blur.control.SeekBarChangeListener;
import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

/**
 * Filter tab: the intensity of the CGE filter.
 */
public class FadeSeekController extends SeekBarChangeListener {
    public final EffectFragment fragment;

    public FadeSeekController(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void applyProgress(int progress) {
        fragment.mImageGLView.setFilterIntensity(progress / 100.0F);
    }
}
