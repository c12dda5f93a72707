package app.editor.panel;

import android.widget.SeekBar;

/**
 * Hardness slider of the eraser panel: shows the value and passes changes made by the user on.
 */
public final class HardnessSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final EraserFragment fragment;

    public HardnessSeekBarChangeListener(EraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.hardnessCountText.setText(String.valueOf(progress));
        if (fromUser) {
            fragment.listener.onHardnessChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.listener.onModeChanged(true);
    }
}
