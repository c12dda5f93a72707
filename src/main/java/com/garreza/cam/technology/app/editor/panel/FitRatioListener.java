package com.garreza.cam.technology.app.editor.panel;

import com.garreza.cam.technology.app.editor.fragment.FitFragment;

import app.editor.ratio.RatioAdapter;

/**
 * Ties the ratio list to the fit screen: RatioAdapter reads the items and writes the chosen ratio
 * through fragment.
 */
public class FitRatioListener implements RatioAdapter.RatioListener {
    public final FitFragment fragment;

    public FitRatioListener(FitFragment fragment) {
        this.fragment = fragment;
    }
}
