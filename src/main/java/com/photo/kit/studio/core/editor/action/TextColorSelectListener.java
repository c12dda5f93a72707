/*
 * Marks the tapped cell in the adapter given at construction, not a fragment field as the shadow
 * and stroke listeners do, then writes the colour.
 */
package com.photo.kit.studio.core.editor.action;

import android.graphics.Color;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

import app.editor.callout.ColorPaletteAdapter;

/** Text colour palette. */
public final class TextColorSelectListener implements ColorPaletteAdapter.ColorSelectListener {
    public final TextFragment fragment;
    public final ColorPaletteAdapter adapter;

    public TextColorSelectListener(TextFragment fragment, ColorPaletteAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onColorSelected(int position, String color) {
        adapter.setSelectedPosition(position);
        if (fragment.selectedText != null) {
            // "none" becomes 0, fully transparent text; other strings go through Color.parseColor,
            // which throws on a format it cannot read.
            fragment.selectedText.getTextData().textColor = color.equals("none") ? 0 : Color.parseColor(color);
            fragment.selectedText.invalidate();
        }
    }
}
