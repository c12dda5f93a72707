package app.editor.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given space in pixels between the items of a list (not before the first one).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            if (parent.getLayoutManager() != null && parent.getLayoutManager().canScrollVertically()) {
                outRect.top = space;
            } else {
                outRect.left = space;
            }
        }
    }
}
