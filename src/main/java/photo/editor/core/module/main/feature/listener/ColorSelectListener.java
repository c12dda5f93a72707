/*
 * Handles a palette tap: moves the adapter's highlight to the tapped position and sets the border
 * view's outline colour from the tapped colour string.
 */
package photo.editor.core.module.main.feature.listener;

import android.graphics.Color;

import com.garreza.cam.technology.app.editor.fragment.BorderBitmapFragment;

import app.editor.callout.ColorPaletteAdapter;

/** A palette colour becomes the outline colour of the border-bitmap screen; "none" hides it. */
public class ColorSelectListener implements ColorPaletteAdapter.ColorSelectListener {
    public final BorderBitmapFragment fragment;
    public final ColorPaletteAdapter adapter;

    public ColorSelectListener(BorderBitmapFragment fragment, ColorPaletteAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onColorSelected(int position, String color) {
        // The highlight moves first, so it changes even if parsing the colour below then throws.
        adapter.setSelectedPosition(position);
        // "none" maps to Color.TRANSPARENT. Any other string goes to Color.parseColor, which
        // accepts forms such as "#RRGGBB" and throws IllegalArgumentException on text it does not
        // recognise.
        fragment.borderView.setStrokeColor("none".equals(color) ? Color.TRANSPARENT : Color.parseColor(color));
    }
}
