/*
 * Sets the gradient's opacity from the seek bar, updates its label, and re-renders the mask when
 * the user moves the bar.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.widget.SeekBar;

import com.garreza.cam.technology.app.editor.fragment.MaskFragment;

/**
 * Opacity of the gradient.
 */
public class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MaskFragment fragment;

    public OpacitySeekBarListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.tvOpacityCount.setText(String.valueOf(progress));
        // Scales progress to a paint alpha between 0 and 255 with integer division. With a max of
        // 100, progress 50 gives 12750 / 100 = 127.
        fragment.texturePaint.setAlpha(progress * 255 / seekBar.getMax());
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
