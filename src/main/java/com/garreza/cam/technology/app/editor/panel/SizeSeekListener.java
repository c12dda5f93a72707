/*
 * Links the eraser size bar to the size preview circle and to the open eraser view. The size is
 * saved when the drag ends.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.content.Context;
import android.widget.SeekBar;

import com.garreza.cam.technology.app.editor.fragment.StickerFragment;

/**
 * Eraser brush size: shown as a circle while it moves and kept in the settings.
 */
public class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerFragment fragment;

    public SizeSeekListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The preview circle follows every change, including changes made in code.
        fragment.circleSizePaint.setSize(progress);
        // eraserView stays null until the eraser panel has been opened.
        if (fragment.eraserView != null) {
            fragment.eraserView.setStrokeWidth(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The circle is shown only while a finger is on the bar.
        fragment.circleSizePaint.setShow(true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.circleSizePaint.setShow(false);
        // The size goes into the "setting" preferences under "size", which is the key EraserView
        // reads, with a default of 50, when it is built.
        fragment.getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putInt("size", seekBar.getProgress()).apply();
    }
}
