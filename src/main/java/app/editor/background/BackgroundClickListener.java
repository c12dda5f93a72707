/*
 * Turns a tap on a thumbnail row into a call on its adapter's provider with the row's position,
 * read when the tap happens rather than when the row was bound.
 */
package app.editor.background;

import android.view.View;

/**
 * A tap on a background thumbnail: the adapter's provider gets the row's position.
 */
public class BackgroundClickListener implements View.OnClickListener {
    public final BackgroundAdapter.BackgroundViewHolder holder;

    public BackgroundClickListener(BackgroundAdapter.BackgroundViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        BackgroundAdapter adapter = (BackgroundAdapter) holder.getBindingAdapter();
        int position = holder.getAdapterPosition();
        // Position -1 means the holder has no adapter position at the moment, so the tap is
        // ignored.
        if (adapter != null && adapter.provider != null && position != -1) {
            adapter.provider.onFontSelected(position);
        }
    }
}
