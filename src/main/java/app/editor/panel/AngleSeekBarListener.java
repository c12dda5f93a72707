/*
 * Converts the angle bar's progress to degrees between 0 and 360 with the fragment's fromPercent.
 * It applies the value to the preview view auxDrawView and writes it, formatted, with a degree
 * sign into the label.
 */
package app.editor.panel;

import android.widget.SeekBar;
import android.widget.TextView;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

/** Brush dialog angle bar: stamp rotation, 0-360 degrees. */
public class AngleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final DrawImageFragment fragment;
    public final TextView label;

    public AngleSeekBarListener(DrawImageFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float value = fragment.fromPercent(progress, 0.0f, 360.0f);
        // The main drawView keeps its angle until the dialog's settings are applied.
        fragment.auxDrawView.setAngle(value);
        label.setText(fragment.decimalFormat.format(value) + "°");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
