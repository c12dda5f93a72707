package app.editor.panel;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

/** Reset of the text panel: empty text, white on a black outline, the default size, width and font. */
public class ResetClickListener implements View.OnClickListener {
    /** Size bar position the panel opens with (text_draw_fragment): 1 + 127 * 30 % = 39 px. */
    public static final int DEFAULT_SIZE_PROGRESS = 30;
    public final TextDrawFragment fragment;

    public ResetClickListener(TextDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.inputText.setText("");
        fragment.inputText.setTextColor(Color.WHITE);
        fragment.inputText.setStrokeColor(Color.BLACK);
        fragment.inputText.setTypeface(Typeface.DEFAULT);
        fragment.bgImage.setBackgroundColor(Color.WHITE);
        fragment.strokeImage.setBackgroundColor(Color.BLACK);
        fragment.sizeSeekBar.setProgress(DEFAULT_SIZE_PROGRESS);
        fragment.strokeWidthSeekBar.setProgress(0);
        fragment.fontAdapter.selectPosition(TextDrawFragment.DEFAULT_INDEX);
    }
}
