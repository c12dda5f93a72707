/*
 * Motion blur amount: the slider value is mapped to 0..1 and written straight into the blur view's
 * motionRatio field. startBlurTask is then called, because assigning a field does not start any
 * work by itself.
 */
package com.garreza.cam.technology.app.editor.panel;

import com.garreza.cam.technology.app.editor.blur.control.ValueSeekListener;
import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

/**
 * Motion blur: the blur amount.
 */
public class FadeSeekHandler extends ValueSeekListener {
    public final EffectFragment fragment;

    public FadeSeekHandler(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void applyProgress(int progress) {
        fragment.blurEffectView.motionRatio = fragment.mapProgress(progress, 0.0F, 1.0F);
        fragment.blurEffectView.startBlurTask();
    }
}
