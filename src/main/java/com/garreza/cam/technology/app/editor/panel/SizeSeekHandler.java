/*
 * Radial blur control that maps the seek bar's progress to the blur view's radius value.
 */
package com.garreza.cam.technology.app.editor.panel;

import com.garreza.cam.technology.app.editor.blur.control.ValueSeekListener;
import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

/**
 * Radial blur: the rotation step per copy.
 */
public class SizeSeekHandler extends ValueSeekListener {
    public final EffectFragment fragment;

    public SizeSeekHandler(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void applyProgress(int progress) {
        // Progress goes through fragment.mapProgress with the bounds 0 and 0.1.
        fragment.blurEffectView.setValueBlurRadius(fragment.mapProgress(progress, 0.0F, 0.1F));
    }
}
