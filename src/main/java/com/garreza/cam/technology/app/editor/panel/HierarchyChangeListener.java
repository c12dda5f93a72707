package com.garreza.cam.technology.app.editor.panel;

import android.view.View;
import android.view.ViewGroup;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

/**
 * Keeps the header and the sticker button above the stickers when one is added.
 */
public class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
    public final StickerFragment fragment;

    public HierarchyChangeListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        fragment.applyHeader.bringToFront();
        fragment.llShop.bringToFront();
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
