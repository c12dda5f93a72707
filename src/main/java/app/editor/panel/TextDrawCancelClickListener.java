package app.editor.panel;

import android.view.View;

/** Cancel of the text panel: closes it without drawing the text. */
public class TextDrawCancelClickListener implements View.OnClickListener {
    public final TextDrawFragment fragment;

    public TextDrawCancelClickListener(TextDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.close();
    }
}
