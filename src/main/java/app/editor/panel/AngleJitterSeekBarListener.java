/*
 * Converts the angle jitter bar's progress to degrees between 0 and 180 with the fragment's
 * fromPercent. It applies the value to auxDrawView, the dialog's preview, and shows it with a
 * degree sign; the main drawView changes only when the dialog's SET is pressed.
 */
package app.editor.panel;

import android.widget.SeekBar;
import android.widget.TextView;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

/** Brush dialog angle jitter bar: random turn of each stamp, up to 180 degrees either way. */
public class AngleJitterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final DrawImageFragment fragment;
    public final TextView label;

    public AngleJitterSeekBarListener(DrawImageFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float value = fragment.fromPercent(progress, 0.0f, 180.0f);
        // The preview redraws only if its drawFullPoint flag is set.
        fragment.auxDrawView.setAngleJitter(value);
        label.setText(fragment.decimalFormat.format(value) + "°");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
