/*
 * Sets the motion blur angle from the slider, with an upper bound read from the view's current
 * motion distance on each change, so a distance of 40 gives mapProgress the range 0..20.
 */
package com.garreza.cam.technology.app.editor.panel;

import com.garreza.cam.technology.app.editor.blur.control.ValueSeekListener;
import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

/**
 * Motion blur: the angle, up to half the motion distance.
 */
public class AngleSeekHandler extends ValueSeekListener {
    public final EffectFragment fragment;

    public AngleSeekHandler(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void applyProgress(int progress) {
        fragment.blurEffectView.setAngleMotion(fragment.mapProgress(progress, 0.0F, fragment.blurEffectView.getDistanceMotion() / 2.0F));
    }
}
