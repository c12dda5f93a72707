/*
 * Maps the bar's percent to a size-jitter factor for the auxiliary draw view and shows the raw
 * percent in the label.
 */
package app.editor.panel;

import android.widget.SeekBar;
import android.widget.TextView;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

/** Brush dialog size jitter bar: the smallest stamp factor goes from 1 (no jitter) down to 0.3. */
public class SizeJitterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final DrawImageFragment fragment;
    public final TextView label;

    public SizeJitterSeekBarListener(DrawImageFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The ends are passed high first, 1.0 then 0.3, so a higher progress gives a smaller
        // factor. fromUser is not checked, so progress set from code applies too.
        float value = fragment.fromPercent(progress, 1.0f, 0.3f);
        fragment.auxDrawView.setRangeSizeJitter(value);
        label.setText(progress + " %");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
