/*
 * Sets the texture blend alpha from the seek bar and rebuilds the mask when the bar is released.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.widget.SeekBar;

import com.garreza.cam.technology.app.editor.fragment.MaskFragment;

/**
 * Strength of the texture; the picture is rebuilt when the bar is let go.
 */
public class TextureSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MaskFragment fragment;

    public TextureSeekBarListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the paint alpha changes while dragging. Integer division maps the bar to 0 to 255.
        fragment.blendPaint.setAlpha(progress * 255 / seekBar.getMax());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The mask task runs once per drag, on release, rather than on every step.
        fragment.startMaskTask();
    }
}
