/*
 * Keeps the header and a visible frame pager above newly added children of the container it
 * listens to. Removals do nothing.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.view.View;
import android.view.ViewGroup;

import com.garreza.cam.technology.app.editor.fragment.FrameFragment;

/**
 * Keeps the header and the frame picker above the sticker container when an item is added.
 */
public class StickerHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final FrameFragment fragment;

    public StickerHierarchyListener(FrameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // Either view may be null, so each one is checked before it is raised.
        if (fragment.mHeader != null) {
            fragment.mHeader.bringToFront();
        }
        // The pager is raised only while it is visible.
        if (fragment.mViewPager != null && fragment.mViewPager.getVisibility() == View.VISIBLE) {
            fragment.mViewPager.bringToFront();
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
