package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.EffectFragment;

/**
 * Filter tab opened: shows its first filter, which the list has selected.
 */
public class FilterMenuRunnable implements Runnable {
    public final EffectFragment.MenuSelectListener owner;

    public FilterMenuRunnable(EffectFragment.MenuSelectListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment().rcvFilter.scrollToPosition(0);
        owner.fragment().applyFilterAt(0);
    }
}
