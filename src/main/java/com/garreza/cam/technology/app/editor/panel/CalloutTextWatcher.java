/*
 * Keeps the callout fragment in step with the edit box: each change stores the new text, shows it
 * in the resizable preview and flags the fragment as changed.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.text.Editable;
import android.text.TextWatcher;

import com.garreza.cam.technology.app.editor.fragment.CalloutFragment;

/** The typed text becomes the callout's text and shows in the preview. */
public class CalloutTextWatcher implements TextWatcher {
    public final CalloutFragment fragment;

    public CalloutTextWatcher(CalloutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The CharSequence is copied to a String, so the stored text does not follow later edits
        // to the mutable buffer.
        fragment.textContent = s.toString();
        fragment.resizeTextView.setText(fragment.textContent);
        fragment.hasChanged = true;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
