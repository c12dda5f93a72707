package com.garreza.cam.technology.app.ui.listener;

import android.widget.SeekBar;

import com.garreza.cam.technology.app.editor.fragment.AdjustFragment;

/**
 * Adjust slider: stores the value of the selected adjustment and shows the preview with it.
 */
public class AdjustSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AdjustFragment fragment;

    public AdjustSeekListener(AdjustFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // After reset (-100) no adjustment is selected until the menu is used again.
        if (fragment.selectedIndex < 0 || fragment.selectedIndex >= fragment.adjustValues.length) {
            return;
        }
        if (fragment.previewBitmap == null) {
            return;
        }
        fragment.adjustValues[fragment.selectedIndex] = progress;
        fragment.tvCount.setText(String.valueOf(progress));
        fragment.preview.setImageBitmap(fragment.applyAdjustments());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
