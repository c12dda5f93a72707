/*
 * Category strip tap: the adapter highlights the tapped category and the pager jumps to the same
 * index, so category positions and pager pages must match one to one.
 */
package com.garreza.cam.technology.app.editor.panel;

import com.garreza.cam.technology.app.editor.fragment.FrameFragment;
import com.garreza.cam.technology.app.editor.view.listener.CategoryClickListener;

/**
 * A frame category was tapped: its page of frames is shown.
 */
public class FrameItemClickListener implements CategoryClickListener {
    public final FrameFragment fragment;

    public FrameItemClickListener(FrameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        fragment.frameAdapter.setSelectedPosition(position);
        fragment.mViewPager.setCurrentItem(position);
    }
}
