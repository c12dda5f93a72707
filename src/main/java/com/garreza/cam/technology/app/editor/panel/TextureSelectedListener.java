/*
 * Records the picked texture in the effect parameters and starts the mask task again.
 */
package com.garreza.cam.technology.app.editor.panel;

import com.garreza.cam.technology.app.editor.adapter.EffectAdapter;

import com.garreza.cam.technology.app.editor.fragment.MaskFragment;

/**
 * Texture chosen: the picture is rebuilt with it.
 */
public class TextureSelectedListener implements EffectAdapter.OnEffectSelectedListener {
    public final MaskFragment fragment;

    public TextureSelectedListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEffectSelected(int position) {
        // The index is stored before the task starts, so the task reads the new texture.
        fragment.effectParameter.textureIndex = position;
        fragment.startMaskTask();
    }
}
