/*
 * Receives the colour picker's OK and routes the picked colour to one TextData field, chosen by
 * the menu number fixed at construction.
 */
package com.photo.kit.studio.core.editor.action;

import android.content.DialogInterface;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

import app.editor.text.TextData;
import com.flask.colorpicker.builder.ColorPickerClickListener;

/**
 * OK of the colour picker: the picked colour becomes the selected text's colour (menu 2), outline
 * colour (4) or shadow colour (6).
 */
public final class TextColorPickedListener implements ColorPickerClickListener {
    public final TextFragment fragment;
    public final int menu;

    public TextColorPickedListener(TextFragment fragment, int menu) {
        this.fragment = fragment;
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        // If no text is selected by the time OK is pressed, the colour is dropped.
        if (fragment.selectedText == null) {
            return;
        }
        TextData data = fragment.selectedText.getTextData();
        // A menu number other than 2, 4 or 6 writes nothing but still redraws; menu 4 with
        // 0xFFFF0000 sets strokeColor to opaque red.
        if (menu == 2) {
            data.textColor = selectedColor;
        } else if (menu == 4) {
            data.strokeColor = selectedColor;
        } else if (menu == 6) {
            data.shadowColor = selectedColor;
        }
        fragment.selectedText.invalidate();
    }
}
