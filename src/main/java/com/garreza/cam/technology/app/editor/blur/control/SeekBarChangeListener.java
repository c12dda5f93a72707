package com.garreza.cam.technology.app.editor.blur.control;

/**
 * The "Amount" slider of the filter, beauty, art and glitch tabs.
 */
public abstract class SeekBarChangeListener extends ValueSeekListener {
}
