/*
 * Handles taps on bottom menu items. It stores the tapped position, informs the adapter's
 * listener, then updates the highlight. Tapping the item that is already highlighted clears it. In
 * "editMain" mode only the item titled with the tools string gets highlighted, while in other
 * modes any tapped item does.
 */
package app.editor.view;

import android.view.View;

import beautycam.technology.ltd.live.face.sticker.camera.R;

public final class MenuItemClickListener implements View.OnClickListener {

	public final BottomMenuAdapter.MenuViewHolder viewHolder;

	public MenuItemClickListener(final BottomMenuAdapter.MenuViewHolder viewHolder) {
		this.viewHolder = viewHolder;
	}

	@Override
	public final void onClick (View view) {
		// getAdapterPosition gives the holder's current index, which stays correct after rows are
		// inserted or removed.
		viewHolder.adapter.selectedPosition = viewHolder.getAdapterPosition();
		if (viewHolder.adapter.listener != null) {
			viewHolder.adapter.listener.onItemSelected(viewHolder.adapter.selectedPosition);
		}
		// Example: with item 2 highlighted, tapping 2 clears the highlight, while tapping 5 moves
		// it to 5.
		if (viewHolder.adapter.selectedPosition == viewHolder.adapter.pendingPosition) {
			viewHolder.adapter.commitPendingSelection();
		} else if (viewHolder.adapter.mode.equals("editMain")) {
			// The match is on display text, so it holds only while the item title comes from the
			// same string resource.
			if (viewHolder.adapter.items.get(viewHolder.adapter.selectedPosition).title.equals(viewHolder.adapter.context.getResources().getString(R.string.tools))) {
				viewHolder.adapter.selectPosition(viewHolder.adapter.selectedPosition);
			}
		} else {
			viewHolder.adapter.selectPosition(viewHolder.adapter.selectedPosition);
		}
	}
}
