/*
 * Moves the adapter's single selected position to the tapped row. The old row and the new row are
 * both redrawn through notifyItemChanged, and then the selectionListener, if it is set, is given
 * the new position.
 */
package app.editor.callout;

import android.view.View;

/** A tap on a callout shape: it becomes the selected one and the adapter's listener is told. */
public final class CalloutClickListener implements View.OnClickListener {
    public final CalloutAdapter.CalloutHolder holder;

    public CalloutClickListener(CalloutAdapter.CalloutHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        CalloutAdapter adapter = (CalloutAdapter) holder.getBindingAdapter();
        int position = holder.getBindingAdapterPosition();
        // -1 is RecyclerView.NO_POSITION: the holder is no longer bound to a row, so there is
        // nothing to select.
        if (adapter == null || position == -1) {
            return;
        }
        int previous = adapter.selectedPosition;
        adapter.selectedPosition = position;
        // With no earlier selection (-1) only the tapped row is redrawn. Tapping the row that is
        // already selected redraws it twice.
        if (previous != -1) {
            adapter.notifyItemChanged(previous);
        }
        adapter.notifyItemChanged(position);
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onCalloutSelected(position);
        }
    }
}
