package app.editor.core.studio.main.tools.panel;

import android.content.DialogInterface;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

import com.flask.colorpicker.builder.ColorPickerClickListener;

/** OK of the draw screen's colour picker: hands the picked colour to the listener. */
public class ColorPickCallback implements ColorPickerClickListener {
    public final DrawImageFragment.OnColorPickListener listener;

    public ColorPickCallback(DrawImageFragment.OnColorPickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        listener.onColorPicked(selectedColor);
    }
}
