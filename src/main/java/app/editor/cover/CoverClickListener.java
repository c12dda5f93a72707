package app.editor.cover;

import android.view.View;

import com.garreza.cam.technology.app.editor.model.StickerItem;

/**
 * A tap on a cover thumbnail: the row becomes the selected one and the adapter's callback gets the
 * item.
 */
public class CoverClickListener implements View.OnClickListener {
    public final CoverAdapter adapter;
    public final StickerItem item;
    public final int position;

    public CoverClickListener(CoverAdapter adapter, StickerItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int previous = adapter.selectedPosition;
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(previous);
        adapter.notifyItemChanged(position);
        if (adapter.callback != null) {
            adapter.callback.onItemClick(item, position);
        }
    }
}
