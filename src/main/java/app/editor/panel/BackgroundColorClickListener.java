package app.editor.panel;

import android.view.View;

/** The text colour swatch of the text panel: opens the colour picker for the text. */
public class BackgroundColorClickListener implements View.OnClickListener {
    public final TextDrawFragment fragment;

    public BackgroundColorClickListener(TextDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showColorPicker();
    }
}
