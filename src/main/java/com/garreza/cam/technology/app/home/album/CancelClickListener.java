/*
 * Click handler that finishes the album activity it was given on any click, whatever view was
 * tapped.
 */
package com.garreza.cam.technology.app.home.album;

import android.view.View;

/**
 * Cancel button of the album: closes it.
 */
public class CancelClickListener implements View.OnClickListener {
    private final AlbumActivity activity;

    public CancelClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
