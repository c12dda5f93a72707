package editorkit.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter with a selection that can be cleared.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Marks no item as selected. */
    public abstract void clearSelection();
}
