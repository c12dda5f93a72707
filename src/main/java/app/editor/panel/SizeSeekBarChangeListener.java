package app.editor.panel;

import android.widget.SeekBar;

/**
 * Size slider of the eraser panel: shows the value and passes changes made by the user on.
 */
public final class SizeSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final EraserFragment fragment;

    public SizeSeekBarChangeListener(EraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.sizeCountText.setText(String.valueOf(progress));
        if (fromUser) {
            fragment.listener.onSizeChanged(progress);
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
