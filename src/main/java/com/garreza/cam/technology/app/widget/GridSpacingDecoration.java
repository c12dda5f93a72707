/*
 * Item decoration that pads every RecyclerView cell by half the horizontal spacing on the left and
 * right and half the vertical spacing on the top and bottom, so neighbouring cells end one spacing
 * apart.
 */
package com.garreza.cam.technology.app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between grid cells: half of each spacing on every side of a cell.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        // Integer halving drops an odd pixel: a spacing of 9 gives 4 per side, so cells end 8
        // apart.
        outRect.set(horizontalSpacing / 2, verticalSpacing / 2, horizontalSpacing / 2, verticalSpacing / 2);
    }
}
