package com.garreza.cam.technology.app.editor.mvp.presenter;

import app.editor.base.ActivityConfig;
import com.garreza.cam.technology.app.editor.fragment.StickerFragment;
import com.garreza.cam.technology.app.editor.panel.StickerPanels;

/**
 * Presenter of the sticker screen: opens the sticker picker once the screen is attached, and
 * closes the rotate and skew panels.
 */
public class StickerPresenter extends ActivityConfig<StickerFragment> {

    public StickerPresenter(StickerFragment view) {
        this.view = view;
    }

    @Override
    public void attachView(StickerFragment view) {
        super.attachView(view);
        view.openStickerMenu();
    }

    /** Rotate panel done: the sticker's handles and the sticker menu come back. */
    public void onDoneRotateClicked() {
        StickerPanels.close(view, view.llOptionRotate);
    }

    /** Skew panel done: drags move the sticker again. */
    public void onDoneSkewClicked() {
        if (view.selectedSticker != null) {
            view.selectedSticker.skewMode = false;
        }
        StickerPanels.close(view, view.llOptionSkew);
    }
}
