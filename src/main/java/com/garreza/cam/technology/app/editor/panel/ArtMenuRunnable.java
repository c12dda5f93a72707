package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

/**
 * Art-only or glitch-only screen: its single tab needs no menu bar.
 */
public class ArtMenuRunnable implements Runnable {
    public final EffectFragment owner;

    public ArtMenuRunnable(EffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.rcvMenu.setVisibility(View.GONE);
    }
}
