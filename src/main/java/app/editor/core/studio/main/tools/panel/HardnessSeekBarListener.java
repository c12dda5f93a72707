/*
 * Maps the bar's progress through fromPercent onto 0-100 and sends the same whole number to the
 * eraser and to the percent label. Touch start and stop need nothing here.
 */
package app.editor.core.studio.main.tools.panel;

import android.widget.SeekBar;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

/** Hardness bar of the draw screen's eraser, 0-100 %: lower values give a softer edge. */
public class HardnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final DrawImageFragment fragment;

    public HardnessSeekBarListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The int cast drops any fraction, so a mapped 49.9 is both applied and shown as 49.
        int hardness = (int) fragment.fromPercent(progress, 0.0f, 100.0f);
        fragment.drawView.setHardnessEraser(hardness);
        fragment.tvAmountHardness.setText(hardness + " %");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
