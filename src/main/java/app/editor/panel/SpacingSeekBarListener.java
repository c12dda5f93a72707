/*
 * Maps the bar to a stamp spacing for the auxiliary draw view and labels it with the mapped value.
 */
package app.editor.panel;

import android.widget.SeekBar;
import android.widget.TextView;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

/** Brush dialog spacing bar: gap between stamps, 10-200 % of the brush size. */
public class SpacingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final DrawImageFragment fragment;
    public final TextView label;

    public SpacingSeekBarListener(DrawImageFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float value = fragment.fromPercent(progress, 10.0f, 200.0f);
        fragment.auxDrawView.setPercentSpacing(value);
        // Unlike the jitter and opacity bars, this label shows the spacing percent after mapping,
        // formatted by the fragment's decimalFormat, not the bar's raw progress.
        label.setText(fragment.decimalFormat.format(value) + " %");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
