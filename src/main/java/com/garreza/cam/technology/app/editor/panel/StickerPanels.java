package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

/**
 * Opens and closes the per-sticker option panels of the sticker screen.
 */
public final class StickerPanels {

    private StickerPanels() {
    }

    /** Shows one option panel for the selected sticker, with its handles hidden. */
    public static boolean open(StickerFragment fragment, View panel) {
        if (fragment.selectedSticker == null) {
            return false;
        }
        fragment.hideAllOptions();
        panel.setVisibility(View.VISIBLE);
        panel.bringToFront();
        fragment.layoutBottomSticker.setVisibility(View.INVISIBLE);
        fragment.btnShopSticker.setVisibility(View.INVISIBLE);
        fragment.buttonDone.setVisibility(View.INVISIBLE);
        fragment.selectedSticker.showControls = false;
        fragment.selectedSticker.invalidate();
        return true;
    }

    /** Hides the panel and brings back the sticker menu and the sticker's handles. */
    public static void close(StickerFragment fragment, View panel) {
        panel.setVisibility(View.INVISIBLE);
        fragment.btnShopSticker.setVisibility(View.VISIBLE);
        if (fragment.selectedSticker != null) {
            fragment.selectedSticker.showControls = true;
            fragment.selectedSticker.invalidate();
        }
        fragment.showStickerMenu();
        fragment.showDoneButton();
    }
}
