/*
 * Listens to an edit field and, on each change, replaces the selected text's string with the whole
 * field and redraws.
 */
package com.photo.kit.studio.core.editor.action;

import android.text.Editable;
import android.text.TextWatcher;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

/** Copies the edit field into the selected text as it is typed. */
public final class TextInputWatcher implements TextWatcher {
    public final TextFragment fragment;

    public TextInputWatcher(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The full sequence is copied, not just the changed range, so the text always matches the
        // field; with no selection the typing is stored nowhere.
        if (fragment.selectedText != null) {
            fragment.selectedText.getTextData().text = s.toString();
            fragment.selectedText.invalidate();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
