package app.editor.crop.ratio;

import android.view.View;

/**
 * A tap on a ratio row selects that row's ratio, like a tap on its button.
 */
public final class RatioClickListener implements View.OnClickListener {
    public final RatioAdapter.RatioViewHolder holder;

    public RatioClickListener(RatioAdapter.RatioViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ((RatioAdapter) holder.getBindingAdapter()).listener.onRatioSelected(holder.getAdapterPosition());
    }
}
