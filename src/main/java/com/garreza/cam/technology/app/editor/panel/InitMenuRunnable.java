package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

/**
 * Shows the start of the effect list once the screen is laid out.
 */
public class InitMenuRunnable implements Runnable {
    public final EffectFragment owner;

    public InitMenuRunnable(EffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.rcvFilter.scrollToPosition(0);
    }
}
