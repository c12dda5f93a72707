/*
 * Slider for the focal blur: the progress goes to mapProgress with the range 0 to 0.002, and the
 * result is set as the blur view's focal value.
 */
package com.garreza.cam.technology.app.editor.panel;

import com.garreza.cam.technology.app.editor.blur.control.ValueSeekListener;
import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

/**
 * Focal blur: the blur spacing.
 */
public class BlueSeekHandler extends ValueSeekListener {
    public final EffectFragment fragment;

    public BlueSeekHandler(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void applyProgress(int progress) {
        fragment.blurEffectView.setBlurFocal(fragment.mapProgress(progress, 0.0F, 0.002F));
    }
}
