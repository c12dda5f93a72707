/*
 * Stores a drag on the bar as the selected text's shadowBlur through fromPercent and redraws.
 */
package com.photo.kit.studio.core.editor.action;

import android.widget.SeekBar;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

import app.editor.text.TextData;

/** Shadow blur bar: 0..100 onto a 0..50 px radius. */
public final class ShadowBlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextFragment fragment;

    public ShadowBlurSeekBarListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code, or any drag with no selected text, changes nothing.
        if (!fromUser || fragment.selectedText == null) {
            return;
        }
        TextData data = fragment.selectedText.getTextData();
        // Only the radius changes here; shadowColor is written by the shadow palette and colour
        // picker listeners.
        data.shadowBlur = fragment.fromPercent(progress, 0f, 50f);
        fragment.selectedText.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
