/*
 * Eraser hardness slider on the sticker screen. While dragging, each change goes to the eraser
 * view if one exists, and the brush size circle is shown. On release the circle hides, and the
 * final value is saved under "hardness" in the private "setting" preferences.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.content.Context;
import android.widget.SeekBar;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

/**
 * Eraser brush hardness: kept in the settings.
 */
public class HardnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerFragment fragment;

    public HardnessSeekListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fragment.eraserView != null) {
            fragment.eraserView.setHardness(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.circleSizePaint.setShow(true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.circleSizePaint.setShow(false);
        // apply() writes the preference in the background, so releasing the slider does not block
        // the UI thread.
        fragment.getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putInt("hardness", seekBar.getProgress()).apply();
    }
}
