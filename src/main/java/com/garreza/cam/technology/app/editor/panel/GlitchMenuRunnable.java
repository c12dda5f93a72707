package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

/**
 * Glitch-only screen: its single tab needs no menu bar.
 */
public class GlitchMenuRunnable implements Runnable {
    public final EffectFragment owner;

    public GlitchMenuRunnable(EffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.rcvMenu.setVisibility(View.GONE);
    }
}
