/*
 * The reverse of a category tap: when the pager is swiped, the matching category is highlighted
 * and the strip scrolls to it. This relies on pages and categories sharing one index.
 */
package com.garreza.cam.technology.app.editor.panel;

import androidx.viewpager.widget.ViewPager;

import com.garreza.cam.technology.app.editor.fragment.FrameFragment;

/**
 * Keeps the frame category strip on the page the pager shows.
 */
public class FramePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final FrameFragment fragment;

    public FramePageChangeListener(FrameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.frameAdapter.setSelectedPosition(position);
        fragment.rcyFrame.scrollToPosition(position);
    }
}
