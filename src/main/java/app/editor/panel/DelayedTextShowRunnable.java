/*
 * Gives the text panel's input field the focus and asks the input method to show the keyboard for
 * it, once the panel exists.
 */
package app.editor.panel;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

/** Once the text panel is shown, its input takes the focus and the keyboard opens. */
public class DelayedTextShowRunnable implements Runnable {
    public final DrawImageFragment fragment;

    public DelayedTextShowRunnable(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        EditActivity activity = (EditActivity) fragment.getActivity();
        // When this runs, the activity, its text panel or the panel's input may not exist. If any
        // of them is null the run ends without effect, and the cast assumes the activity is an
        // EditActivity.
        if (activity == null || activity.textDrawFragment == null || activity.textDrawFragment.inputText == null) {
            return;
        }
        activity.textDrawFragment.inputText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.textDrawFragment.inputText, InputMethodManager.SHOW_IMPLICIT);
    }
}
