/*
 * Done on the rotate and flip panel: the click goes to the fragment's StickerPresenter, whose
 * onDoneRotateClicked closes the rotate panel through StickerPanels.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

/**
 * Closes the rotate and flip panel.
 */
public class DoneRotateListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public DoneRotateListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.stickerPresenter.onDoneRotateClicked();
    }
}
