/*
 * Closes the fragment through its dismissFragment method on a tap; this listener itself leaves the
 * photo and history untouched.
 */
package com.photo.studio.app.shared.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.Overlay2Fragment;

/**
 * Back in Overlay2Fragment: closes it without applying the overlay.
 */
public class OverlayBackClickListener implements View.OnClickListener {
    public final Overlay2Fragment fragment;

    public OverlayBackClickListener(Overlay2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismissFragment();
    }
}
