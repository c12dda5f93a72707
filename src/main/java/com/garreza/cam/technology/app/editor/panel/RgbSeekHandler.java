/*
 * Focal blur control that maps the seek bar's progress to the size of the focal circle.
 */
package com.garreza.cam.technology.app.editor.panel;

import com.garreza.cam.technology.app.editor.blur.control.ValueSeekListener;
import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

/**
 * Focal blur: the size of the sharp circle.
 */
public class RgbSeekHandler extends ValueSeekListener {
    public final EffectFragment fragment;

    public RgbSeekHandler(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void applyProgress(int progress) {
        // Progress goes through fragment.mapProgress with the bounds 1 and 300.
        fragment.blurEffectView.setSizeFocal(fragment.mapProgress(progress, 1.0F, 300.0F));
    }
}
