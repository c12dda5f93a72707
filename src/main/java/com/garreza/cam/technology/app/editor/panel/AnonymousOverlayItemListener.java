package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.adapter.EffectAdapter;

import com.garreza.cam.technology.app.editor.fragment.MaskFragment;

/**
 * Light list: a second tap on the chosen light shows its strength bar.
 */
public class AnonymousOverlayItemListener implements EffectAdapter.OnItemReselectedListener {
    public final MaskFragment fragment;

    public AnonymousOverlayItemListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemReselected(int position) {
        fragment.opacityView.setVisibility(View.GONE);
        fragment.hueView.setVisibility(View.GONE);
        fragment.skTexture.setVisibility(View.GONE);
        fragment.skTransparent.setVisibility(View.VISIBLE);
        // A second tap on the chosen item shows or hides the adjust bar.
        fragment.supportFooter.setVisibility(fragment.supportFooter.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
