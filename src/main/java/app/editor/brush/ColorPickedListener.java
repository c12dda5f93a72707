package app.editor.brush;

import android.content.DialogInterface;

import app.editor.callout.ColorPaletteAdapter;

import com.flask.colorpicker.builder.ColorPickerClickListener;

/** OK of the brush's colour wheel: the picked colour goes to the palette listener as "#AARRGGBB". */
public class ColorPickedListener implements ColorPickerClickListener {
    public final ColorPaletteAdapter.ColorSelectListener listener;

    public ColorPickedListener(ColorPaletteAdapter.ColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        // Position 0 is the picker row, which shows no selection mark.
        listener.onColorSelected(0, String.format("#%08X", selectedColor));
    }
}
