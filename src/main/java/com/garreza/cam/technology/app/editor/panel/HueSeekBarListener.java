/*
 * Turns the gradient's hue from the seek bar and updates the hue label. Each change sets the hue
 * on the fragment's effect processor and hands the processor to the hue filter. The mask is
 * rendered again only when the change came from the user.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.widget.SeekBar;

import com.garreza.cam.technology.app.editor.fragment.MaskFragment;

/**
 * Hue turn of the gradient, 0..360 degrees over the bar.
 */
public class HueSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MaskFragment fragment;

    public HueSeekBarListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.tvHueCount.setText(String.valueOf(progress));
        // The progress first becomes a whole-number percent of the bar, using integer division, so
        // 37 of a max of 200 gives 3700 / 200 = 18. That percent then goes through scaleProgress
        // with the bounds 0 and 360.
        fragment.effectProcessor.setHue(fragment.scaleProgress(progress * 100 / seekBar.getMax(), 0f, 360f));
        fragment.hueFilter.setFilter(fragment.effectProcessor);
        // Changes made with setProgress still update the label and the filter, but they leave the
        // rendering to the caller.
        if (fromUser) {
            fragment.renderMask();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
