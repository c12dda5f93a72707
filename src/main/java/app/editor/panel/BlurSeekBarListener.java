/*
 * Passes the blur bar's raw progress to the overlay's sticker view on every change. The start and
 * stop touch callbacks do nothing.
 */
package app.editor.panel;

import android.widget.SeekBar;

/**
 * Blur radius of the selected overlay sticker.
 */
public class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final OverlayFragment fragment;

    public BlurSeekBarListener(OverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Skipped while the fragment has no sticker view, so moving the bar early changes nothing.
        if (fragment.stickerView != null) {
            fragment.stickerView.setBlurSticker(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
