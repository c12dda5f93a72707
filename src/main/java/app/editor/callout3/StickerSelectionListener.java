package app.editor.callout3;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps one sticker selected in a container: the touched sticker comes to the front and every
 * other sticker in the container is deselected.
 */
public class StickerSelectionListener implements StickerView.SelectionListener {

    public final FrameLayout container;

    public StickerSelectionListener(FrameLayout container) {
        this.container = container;
    }

    @Override
    public void onStickerSelected(StickerView stickerView) {
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child != stickerView && child instanceof StickerView) {
                ((StickerView) child).setViewSelected(false);
            }
        }
        stickerView.bringToFront();
    }
}
