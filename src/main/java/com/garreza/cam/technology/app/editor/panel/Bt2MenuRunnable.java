package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

/**
 * Beauty tab opened: shows its first filter, which the list has selected.
 */
public class Bt2MenuRunnable implements Runnable {
    public final EffectFragment.MenuSelectListener owner;

    public Bt2MenuRunnable(EffectFragment.MenuSelectListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment().rcvFilter.scrollToPosition(0);
        owner.fragment().applyFilter(0);
    }
}
