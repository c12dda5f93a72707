/*
 * Turns each move of the brush dialog's opacity bar into the preview brush's opacity and rewrites
 * the label next to the bar.
 */
package app.editor.panel;

import android.widget.SeekBar;
import android.widget.TextView;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

/** Brush dialog opacity bar: alpha 0-255 on the preview, shown as the bar's percent. */
public class BrushOpacityChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final DrawImageFragment fragment;
    public final TextView label;

    public BrushOpacityChangeListener(DrawImageFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The raw progress and the bounds 0 and 255 go to the fragment's fromPercent, and its
        // float result is what the preview receives.
        float value = fragment.fromPercent(progress, 0.0f, 255.0f);
        fragment.auxDrawView.setOpacityBrush(value);
        // The label shows the bar's own progress, not the converted value, so progress 40 reads
        // "40 %".
        label.setText(progress + " %");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
