/*
 * Slider for the plain blur strength, built on BlurControl: applyProgress maps the progress into
 * 0..25 through the fragment's mapProgress and hands the value to the blur view.
 */
package com.garreza.cam.technology.app.editor.panel;

import com.garreza.cam.technology.app.editor.blur.control.BlurControl;
import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

/**
 * Blur tab, plain blur: the strength, 0..25.
 */
public class BlurSeekHandler extends BlurControl {
    public final EffectFragment fragment;

    public BlurSeekHandler(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void applyProgress(int progress) {
        fragment.blurEffectView.setBlur(fragment.mapProgress(progress, 0.0F, 25.0F));
    }
}
