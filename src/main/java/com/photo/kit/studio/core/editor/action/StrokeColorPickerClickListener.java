/*
 * Opens the colour picker for menu 4 on a tap, the number TextColorPickedListener maps to the
 * selected text's strokeColor.
 */
package com.photo.kit.studio.core.editor.action;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

/** Colour picker button of the stroke tab. */
public final class StrokeColorPickerClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    public StrokeColorPickerClickListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showColorPicker(4);
    }
}
