package com.garreza.cam.technology.app.editor.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts spacing px between the items of a horizontal list, and before the first and after the last
 * when includeEdge is set.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public boolean includeEdge;

    public SpacingItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.left = position == 0 ? (includeEdge ? spacing : 0) : spacing / 2;
        outRect.right = position == count - 1 ? (includeEdge ? spacing : 0) : spacing / 2;
    }
}
