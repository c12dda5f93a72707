package com.garreza.cam.technology.app.editor.blur.control;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A seek bar listener that shows the progress in valueView (when set) and applies it.
 */
public abstract class ValueSeekListener implements SeekBar.OnSeekBarChangeListener {
    public TextView valueView;

    /** Applies a progress of 0..100. */
    public abstract void applyProgress(int progress);

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (valueView != null) {
            valueView.setText(String.valueOf(progress));
        }
        applyProgress(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
