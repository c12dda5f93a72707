/*
 * Maps the seek bar's progress to the blur view's fade value.
 */
package com.garreza.cam.technology.app.editor.panel;

import com.garreza.cam.technology.app.editor.blur.control.ValueSeekListener;
import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

/**
 * Focal, radial and motion blur: the fade of the blurred layer.
 */
public class ValueSeekHandler extends ValueSeekListener {
    public final EffectFragment fragment;

    public ValueSeekHandler(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void applyProgress(int progress) {
        // Progress goes through fragment.mapProgress with the bounds 0 and 255.
        fragment.blurEffectView.setFadeFocal(fragment.mapProgress(progress, 0.0F, 255.0F));
    }
}
