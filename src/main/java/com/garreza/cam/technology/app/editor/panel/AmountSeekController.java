/*
 * Slider for the glitch strength: applyProgress passes the raw progress, unscaled, to the
 * fragment's effect view as its translate value.
 */
package com.garreza.cam.technology.app.editor.panel;

import com.garreza.cam.technology.app.editor.blur.control.SeekBarChangeListener;
import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

/**
 * Glitch tab: the strength of the effect.
 */
public class AmountSeekController extends SeekBarChangeListener {
    public final EffectFragment fragment;

    public AmountSeekController(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void applyProgress(int progress) {
        fragment.effectView.setTranslateValues(progress);
    }
}
