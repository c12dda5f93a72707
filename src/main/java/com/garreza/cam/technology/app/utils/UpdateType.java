package com.garreza.cam.technology.app.utils;

/**
 * What changed on the fit screen, passed to FitFragment.FitPreview.update.
 */
public class UpdateType {
    /** The canvas ratio. */
    public static final int RATIO = 0;
    /** The blur of the background. */
    public static final int BLUR = 1;
    /** The size of the photo on the canvas. */
    public static final int SIZE = 2;
    /** The background colour, pattern or image. */
    public static final int BACKGROUND = 3;
}
