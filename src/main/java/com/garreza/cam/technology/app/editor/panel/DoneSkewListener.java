/*
 * Done on the skew panel: the click goes to the StickerPresenter, which turns off the selected
 * sticker's skew mode before closing the panel.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

/**
 * Closes the skew panel.
 */
public class DoneSkewListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public DoneSkewListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.stickerPresenter.onDoneSkewClicked();
    }
}
