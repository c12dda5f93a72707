package com.garreza.cam.technology.app.editor.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.editor.pattern.ImageResourceAdapter;

/**
 * A tap on a pattern of the fit screen: the pattern drawable becomes the tiled background.
 */
public class FitCallback implements ImageResourceAdapter.ImageSelectListener {
    public final FitFragment fragment;

    public FitCallback(FitFragment fragment) {
        this.fragment = fragment;
    }

    /** resourceId is the pattern's drawable (the adapters are made with displaySelected true). */
    public void onItemClick(int resourceId) {
        Bitmap pattern = BitmapFactory.decodeResource(fragment.getResources(), resourceId);
        fragment.colorPickListener.onPatternSelected(0, pattern);
    }
}
