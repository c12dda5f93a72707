/*
 * Focal blur control that maps the seek bar's progress to the hardness of the blur view.
 */
package com.garreza.cam.technology.app.editor.panel;

import com.garreza.cam.technology.app.editor.blur.control.ValueSeekListener;
import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

/**
 * Focal blur: the hardness of the circle's edge.
 */
public class RedSeekHandler extends ValueSeekListener {
    public final EffectFragment fragment;

    public RedSeekHandler(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void applyProgress(int progress) {
        // Progress goes through fragment.mapProgress with the bounds 0 and 100 before it reaches
        // setHardness.
        fragment.blurEffectView.setHardness(fragment.mapProgress(progress, 0.0F, 100.0F));
    }
}
