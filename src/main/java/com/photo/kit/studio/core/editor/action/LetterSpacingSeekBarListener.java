/*
 * Turns user drags of the bar into the selected text's letter spacing through the fragment's
 * fromPercent, then redraws.
 */
package com.photo.kit.studio.core.editor.action;

import android.widget.SeekBar;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

import app.editor.text.TextData;

/** Letter spacing bar: 0..100 onto 0..1 em. */
public final class LetterSpacingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextFragment fragment;

    public LetterSpacingSeekBarListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes with fromUser false, made from code, are ignored, so setting the bar's position
        // never writes spacing back.
        if (!fromUser || fragment.selectedText == null) {
            return;
        }
        TextData data = fragment.selectedText.getTextData();
        // The spacing goes onto the shared textPaint, unlike line spacing, which is a plain
        // TextData field.
        data.textPaint.setLetterSpacing(fragment.fromPercent(progress, 0f, 1.0f));
        fragment.selectedText.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
