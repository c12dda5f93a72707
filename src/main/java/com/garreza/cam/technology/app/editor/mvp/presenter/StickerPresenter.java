package com.garreza.cam.technology.app.editor.mvp.presenter;

import android.view.View;

import app.editor.base.ActivityConfig;
import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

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
        StickerFragment fragment = view;
        fragment.llOptionRotate.setVisibility(View.INVISIBLE);
        fragment.btnShopSticker.setVisibility(View.VISIBLE);
        if (fragment.selectedSticker != null) {
            fragment.selectedSticker.showControls = true;
            fragment.selectedSticker.invalidate();
        }
        fragment.showStickerMenu();
        fragment.showDoneButton();
    }

    /** Skew panel done: drags move the sticker again. */
    public void onDoneSkewClicked() {
        StickerFragment fragment = view;
        fragment.llOptionSkew.setVisibility(View.INVISIBLE);
        fragment.btnShopSticker.setVisibility(View.VISIBLE);
        if (fragment.selectedSticker != null) {
            fragment.selectedSticker.skewMode = false;
            fragment.selectedSticker.showControls = true;
            fragment.selectedSticker.invalidate();
        }
        fragment.showStickerMenu();
        fragment.showDoneButton();
    }
}
