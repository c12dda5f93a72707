/*
 * Records which overlay was picked in the fragment's effect parameters and starts the mask task
 * again.
 */
package com.garreza.cam.technology.app.editor.panel;

import com.garreza.cam.technology.app.editor.adapter.EffectAdapter;

import com.garreza.cam.technology.app.editor.fragment.MaskFragment;

/**
 * Light chosen: the picture is rebuilt with it.
 */
public class OverlaySelectedListener implements EffectAdapter.OnEffectSelectedListener {
    public final MaskFragment fragment;

    public OverlaySelectedListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEffectSelected(int position) {
        // The index is stored before the task starts, so the task can read the new choice.
        fragment.effectParameter.overlayIndex = position;
        fragment.startMaskTask();
    }
}
