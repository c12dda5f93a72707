/*
 * Writes the bar's value straight to the selected sticker as its alpha, with no scaling, so the
 * bar's range is the alpha range.
 */
package app.editor.panel;

import android.widget.SeekBar;

/**
 * Opacity (0-255) of the selected overlay sticker.
 */
public class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final OverlayFragment fragment;

    public OpacitySeekBarListener(OverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With no sticker selected the bar moves but nothing changes. fromUser is not checked, so
        // progress set from code is applied too.
        if (fragment.stickerView != null) {
            fragment.stickerView.setBitmapAlpha(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
