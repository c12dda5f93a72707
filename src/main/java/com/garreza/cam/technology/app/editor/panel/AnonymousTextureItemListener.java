package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.adapter.EffectAdapter;

import com.garreza.cam.technology.app.editor.fragment.MaskFragment;

/**
 * Texture list: a second tap on the chosen texture shows its strength bar.
 */
public class AnonymousTextureItemListener implements EffectAdapter.OnItemReselectedListener {
    public final MaskFragment fragment;

    public AnonymousTextureItemListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemReselected(int position) {
        fragment.opacityView.setVisibility(View.GONE);
        fragment.hueView.setVisibility(View.GONE);
        fragment.skTransparent.setVisibility(View.GONE);
        fragment.skTexture.setVisibility(View.VISIBLE);
        // A second tap on the chosen item shows or hides the adjust bar.
        fragment.supportFooter.setVisibility(fragment.supportFooter.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
