/*
 * Opens the colour picker for menu 6 on a tap, the number TextColorPickedListener maps to the
 * selected text's shadowColor.
 */
package com.photo.kit.studio.core.editor.action;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

/** Colour picker button of the shadow tab. */
public final class ShadowColorPickerClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    public ShadowColorPickerClickListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showColorPicker(6);
    }
}
