package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.adapter.EffectAdapter;

import com.garreza.cam.technology.app.editor.fragment.MaskFragment;

/**
 * Gradient list: a second tap on the chosen gradient shows its opacity and hue bars.
 */
public class MaskAdapterItemListener implements EffectAdapter.OnItemReselectedListener {
    public final MaskFragment fragment;

    public MaskAdapterItemListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemReselected(int position) {
        fragment.skTexture.setVisibility(View.GONE);
        fragment.skTransparent.setVisibility(View.GONE);
        fragment.opacityView.setVisibility(View.VISIBLE);
        fragment.hueView.setVisibility(View.VISIBLE);
        // A second tap on the chosen item shows or hides the adjust bar.
        fragment.supportFooter.setVisibility(fragment.supportFooter.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
