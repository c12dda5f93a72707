/*
 * Focuses the fragment's edit text, asks the input method manager to show the keyboard for it, and
 * records the keyboard as visible.
 */
package app.editor.text;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/** Shows the keyboard for the text input's field, if the fragment is still shown. */
public final class ShowKeyboardRunnable implements Runnable {
    public final TextInputFragment fragment;

    public ShowKeyboardRunnable(TextInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Returns early when the fragment is not attached or the field is gone, so requireContext,
        // which throws when detached, is never reached.
        if (!fragment.isAdded() || fragment.editText == null) {
            return;
        }
        fragment.editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) fragment.requireContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.editText, InputMethodManager.SHOW_IMPLICIT);
        // The flag is set whatever showSoftInput returns.
        fragment.keyboardVisible = true;
    }
}
