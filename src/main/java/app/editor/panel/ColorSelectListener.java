package app.editor.panel;

import android.graphics.Color;

import app.editor.callout.ColorPaletteAdapter;
import com.garreza.cam.technology.app.editor.fragment.BrushFragment;

/** A palette colour becomes the colour of the brush's line, dash and dot strokes. */
public class ColorSelectListener implements ColorPaletteAdapter.ColorSelectListener {
    public final BrushFragment fragment;

    public ColorSelectListener(BrushFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorSelected(int position, String color) {
        fragment.colorAdapter.setSelectedPosition(position);
        if (!"none".equals(color)) {
            fragment.paintView.setColor(Color.parseColor(color));
        }
    }
}
