package app.editor.callout;

import android.view.View;

/** A click on a palette row's colour card or "none" view: the adapter's listener gets the row and its colour. */
public final class ColorClickListener implements View.OnClickListener {
    public final ColorPaletteAdapter.ColorViewHolder holder;

    public ColorClickListener(ColorPaletteAdapter.ColorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ColorPaletteAdapter adapter = (ColorPaletteAdapter) holder.getBindingAdapter();
        int position = holder.getBindingAdapterPosition();
        if (adapter == null || position == -1 || adapter.listener == null) {
            return;
        }
        adapter.listener.onColorSelected(position, adapter.items.get(position).color);
    }
}
