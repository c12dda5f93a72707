package app.editor.text;

import android.view.View;

/** The text input's keyboard button or canvas shows or hides the keyboard. */
public final class KeyboardToggleListener implements View.OnClickListener {
    public final TextInputFragment fragment;

    public KeyboardToggleListener(TextInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.toggleKeyboard();
    }
}
