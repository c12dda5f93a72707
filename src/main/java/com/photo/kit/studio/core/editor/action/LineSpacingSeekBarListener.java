/*
 * Stores a drag on the bar as the selected text's lineSpacing through fromPercent and redraws the
 * text.
 */
package com.photo.kit.studio.core.editor.action;

import android.widget.SeekBar;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

import app.editor.text.TextData;

/** Line spacing bar: 0..100 onto -30..100 px. */
public final class LineSpacingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextFragment fragment;

    public LineSpacingSeekBarListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags with a selected text count; progress set from code is ignored.
        if (!fromUser || fragment.selectedText == null) {
            return;
        }
        TextData data = fragment.selectedText.getTextData();
        // The lower bound is negative, so low positions can pull lines closer together than zero
        // spacing.
        data.lineSpacing = fragment.fromPercent(progress, -30f, 100f);
        fragment.selectedText.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
