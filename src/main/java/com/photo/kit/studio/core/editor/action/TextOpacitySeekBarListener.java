/*
 * Stores a user drag of the bar directly as the selected text's opacity, without fromPercent.
 */
package com.photo.kit.studio.core.editor.action;

import android.widget.SeekBar;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

import app.editor.text.TextData;

/** Opacity bar: the text opacity in percent. */
public final class TextOpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextFragment fragment;

    public TextOpacitySeekBarListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code, and drags with no selected text, are ignored.
        if (!fromUser || fragment.selectedText == null) {
            return;
        }
        TextData data = fragment.selectedText.getTextData();
        // The raw progress is stored, so progress 75 gives opacity 75; the bar's max sets the
        // upper end.
        data.opacity = progress;
        fragment.selectedText.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
