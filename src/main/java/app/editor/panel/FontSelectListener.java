/*
 * Handles taps in the text tool's font grid. onFontSelected stores the old and new positions on
 * the adapter, calls the adapter's listener, loads the chosen file from the assets folder
 * font_text, and applies it to the input text. TextDrawFragment registers an instance of this
 * class as that adapter listener, so its own onSelectionChanged repaints the two grid cells.
 */
package app.editor.panel;

import android.graphics.Color;
import android.graphics.Typeface;

import androidx.recyclerview.widget.RecyclerView;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import app.text.fontpicker.FontListAdapter;

public class FontSelectListener implements FontListAdapter.FontSelectionListener {

    private final TextDrawFragment fragment;

    public FontSelectListener(TextDrawFragment textDrawFragment) {
        this.fragment = textDrawFragment;
    }

    @Override
    public void onFontSelected(int i) {
        FontListAdapter adapter = fragment.fontAdapter;
        int oldIndex = adapter.selectedPosition;
        // The old position is saved before selectedPosition is overwritten.
        adapter.previousPosition = oldIndex;
        adapter.selectedPosition = i;

        FontListAdapter.FontSelectionListener listener = adapter.listener;
        // With no listener set, the positions still change but no cell is repainted.
        if (listener != null) {
            // When the same font is tapped again, oldIndex equals i, so the cell is cleared and
            // then highlighted again and stays selected.
            listener.onSelectionChanged(oldIndex, i);
        }

        // Load font từ assets
        Typeface typeface = Typeface.createFromAsset(
          fragment.getActivity().getAssets(),
          new StringBuilder("font_text/")
            .append(fragment.fontNames[i])
            .toString()
        );

        //  Set typeface cho inputText
        fragment.inputText.setTypeface(typeface);
        fragment.inputText.requestLayout();
    }

    @Override
    public void onSelectionChanged(int oldPos, int newPos) {
        // This returns null for positions without a bound view holder, for example off-screen
        // rows, and those are skipped.
        RecyclerView.ViewHolder oldHolder = fragment.fontList.findViewHolderForAdapterPosition(oldPos);
        if (oldHolder != null) {
            FontListAdapter.FontViewHolder vh =
              (FontListAdapter.FontViewHolder) oldHolder;
            vh.itemLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        RecyclerView.ViewHolder newHolder = fragment.fontList.findViewHolderForAdapterPosition(newPos);
        if (newHolder != null) {
            FontListAdapter.FontViewHolder vh =
              (FontListAdapter.FontViewHolder) newHolder;
            vh.itemLayout.setBackgroundResource(R.drawable.selected_color_blue);
        }
    }
}
