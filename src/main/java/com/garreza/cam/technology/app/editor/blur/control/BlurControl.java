package com.garreza.cam.technology.app.editor.blur.control;

/**
 * The blur strength slider of the blur tab.
 */
public abstract class BlurControl extends ValueSeekListener {
}
