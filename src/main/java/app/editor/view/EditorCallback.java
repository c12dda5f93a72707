package app.editor.view;

import com.garreza.cam.technology.app.editor.model.StickerItem;

/**
 * A tap on an item of a cover (overlay) list.
 */
public interface EditorCallback {
    void onItemClick(StickerItem item, int position);
}
