package com.garreza.cam.technology.app.editor.ui.option;

/**
 * Marks a fragment that is shown as the option panel under an editing view.
 */
public interface OptionPanel {
}
