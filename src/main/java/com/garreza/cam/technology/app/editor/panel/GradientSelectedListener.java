/*
 * Gradient list selection on the mask screen: the chosen position is stored in gradientIndex
 * first, and renderMask, called right after, redraws the picture with it.
 */
package com.garreza.cam.technology.app.editor.panel;

import com.garreza.cam.technology.app.editor.adapter.EffectAdapter;

import com.garreza.cam.technology.app.editor.fragment.MaskFragment;

/**
 * Gradient chosen: the picture is redrawn with it.
 */
public class GradientSelectedListener implements EffectAdapter.OnEffectSelectedListener {
    public final MaskFragment fragment;

    public GradientSelectedListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEffectSelected(int position) {
        fragment.gradientIndex = position;
        fragment.renderMask();
    }
}
