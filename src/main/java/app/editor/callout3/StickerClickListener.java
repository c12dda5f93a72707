package app.editor.callout3;

import com.garreza.cam.technology.app.editor.model.StickerItem;

/**
 * A sticker (or frame) in a picker grid was tapped.
 */
public interface StickerClickListener {
    void onStickerClick(StickerItem item, int position);
}
