/*
 * On a tap, the holder's current position is marked selected in its adapter and passed to the
 * adapter's listener. Taps on holders that are no longer bound to a position or adapter are
 * ignored.
 */
package app.editor.frame;

import android.view.View;

/**
 * A frame thumbnail was tapped: highlights it and tells the adapter's listener its position.
 */
public class FrameClickListener implements View.OnClickListener {

    public final FrameAdapter.FrameViewHolder holder;

    public FrameClickListener(FrameAdapter.FrameViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // -1 is RecyclerView's value for a holder with no current position, such as one being
        // removed.
        if (position == -1) {
            return;
        }
        FrameAdapter adapter = (FrameAdapter) holder.getBindingAdapter();
        // Null once the holder is no longer bound to an adapter.
        if (adapter == null) {
            return;
        }
        adapter.setSelectedPosition(position);
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
