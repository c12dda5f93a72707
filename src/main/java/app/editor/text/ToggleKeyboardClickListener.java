package app.editor.text;

import android.view.View;

/** A click on the text input's canvas shows or hides the keyboard. */
public final class ToggleKeyboardClickListener implements View.OnClickListener {
    public final TextInputFragment fragment;

    public ToggleKeyboardClickListener(TextInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.toggleKeyboard();
    }
}
