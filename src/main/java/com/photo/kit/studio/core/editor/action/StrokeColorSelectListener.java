/*
 * Marks the tapped palette cell in the fragment's strokeColorAdapter, then writes the parsed
 * colour to the selected text.
 */
package com.photo.kit.studio.core.editor.action;

import android.graphics.Color;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

import app.editor.callout.ColorPaletteAdapter;

/** Outline colour palette; "none" takes the outline off. */
public final class StrokeColorSelectListener implements ColorPaletteAdapter.ColorSelectListener {
    public final TextFragment fragment;

    public StrokeColorSelectListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorSelected(int position, String color) {
        // The cell is marked even when no text is selected.
        fragment.strokeColorAdapter.setSelectedPosition(position);
        if (fragment.selectedText != null) {
            // "none" maps to 0, fully transparent; any other string goes through Color.parseColor,
            // which throws on a format it cannot read.
            fragment.selectedText.getTextData().strokeColor = color.equals("none") ? 0 : Color.parseColor(color);
            fragment.selectedText.invalidate();
        }
    }
}
