/*
 * Opens the colour picker for menu 2 on a tap, the number TextColorPickedListener maps to the
 * selected text's textColor.
 */
package com.photo.kit.studio.core.editor.action;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

/** Colour picker button of the colour tab (text colour). */
public final class TextColorPickerClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    public TextColorPickerClickListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showColorPicker(2);
    }
}
