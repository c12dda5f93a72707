/*
 * Opens the soft keyboard for the callout's text field when the clicked view is tapped.
 */
package com.garreza.cam.technology.app.editor.panel;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garreza.cam.technology.app.editor.fragment.CalloutFragment;

/** A tap on the text field opens the keyboard for it. */
public class InputClickListener implements View.OnClickListener {
    public final CalloutFragment fragment;

    public InputClickListener(CalloutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The field takes focus first so that the keyboard is tied to it. SHOW_IMPLICIT is only a
        // request, and the system may choose not to show the keyboard.
        fragment.inputText.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.inputText, InputMethodManager.SHOW_IMPLICIT);
    }
}
