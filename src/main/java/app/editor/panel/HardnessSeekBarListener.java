package app.editor.panel;

import android.widget.SeekBar;

/**
 * Hardness of the overlay eraser: the blur of the stroke edge, so a higher value is softer.
 */
public class HardnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final OverlayFragment fragment;

    public HardnessSeekBarListener(OverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fragment.cutoutView != null) {
            fragment.cutoutView.setBlurRadius(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
