package com.garreza.cam.technology.app.editor.mvp.contract;

import app.editor.base.BaseView;

/**
 * What the sticker presenter asks of the sticker screen.
 */
public interface StickerContract extends BaseView {
    void openStickerMenu();
}
