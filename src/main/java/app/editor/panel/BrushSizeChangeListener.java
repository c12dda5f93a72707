/*
 * Turns each move of the brush dialog's size bar into the preview brush's size and shows that size
 * in the label.
 */
package app.editor.panel;

import android.widget.SeekBar;
import android.widget.TextView;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

/** Brush dialog size bar: 10-128 px on the preview, shown in px. */
public class BrushSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final DrawImageFragment fragment;
    public final TextView label;

    public BrushSizeChangeListener(DrawImageFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress goes to fromPercent with the bounds 10 and 128, and the same float is sent to
        // the preview and formatted for the label.
        float value = fragment.fromPercent(progress, 10.0f, 128.0f);
        fragment.auxDrawView.setSizeBrush(value);
        // Unlike the opacity label, this one shows the converted value, formatted through the
        // fragment's decimalFormat and followed by " px".
        label.setText(fragment.decimalFormat.format(value) + " px");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
