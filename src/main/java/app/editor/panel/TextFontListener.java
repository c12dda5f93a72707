/*
 * Handles font picks in TextFragment's font list. onFontSelected moves the adapter's selection and
 * tells the adapter's listener which rows changed. If the asset font under font_text loads, it
 * also sets that font on the selected text's paint and redraws the text. onSelectionChanged clears
 * the previous row's background to transparent and gives the new row the selected drawable.
 */
package app.editor.panel;

import android.graphics.Color;
import android.graphics.Typeface;

import androidx.fragment.app.FragmentActivity;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;
import app.editor.text.TextData;
import app.text.fontpicker.FontListAdapter;
import com.photoeditor.sdk.core.data.common.FontLoader;

public class TextFontListener implements FontListAdapter.FontSelectionListener {
    public final TextFragment fragment;


    public TextFontListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFontSelected(int position) {
        FontListAdapter adapter = fragment.fontAdapter;
        // The old selection is saved in previousPosition before selectedPosition is overwritten,
        // so that the highlight can be moved off the old row.
        int previousPosition = adapter.previousPosition = adapter.selectedPosition;
        adapter.selectedPosition = position;
        FontListAdapter.FontSelectionListener listener = adapter.listener;
        if (listener != null) {
            listener.onSelectionChanged(previousPosition, position);
        }
        // The font is loaded once here as a check and again below to apply it. If loading fails,
        // the selection still moves, but the text keeps its current font.
        if (FontLoader.load(fragment.activity, "font_text/" + fragment.fontNames[position]) != null) {
            TextData textData = fragment.selectedText.getTextData();
            String fontPath = "font_text/" + fragment.fontNames[position];
            FragmentActivity activity = fragment.activity;
            textData.fontPath = fontPath;
            if (fontPath != null) {
                Typeface typeface = FontLoader.load(activity, fontPath);
                if (typeface != null) {
                    textData.textPaint.setTypeface(typeface);
                }
            }
            fragment.selectedText.invalidate();
        }
    }

    @Override
    public void onSelectionChanged(int previousPosition, int currentPosition) {
        // findViewHolderForAdapterPosition returns null for rows that are not currently laid out,
        // so such rows are skipped here.
        FontListAdapter.FontViewHolder prevHolder = (FontListAdapter.FontViewHolder) fragment.fontsRecycler.findViewHolderForAdapterPosition(previousPosition);
        if (prevHolder != null) {
            prevHolder.itemLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        FontListAdapter.FontViewHolder currHolder = (FontListAdapter.FontViewHolder) fragment.fontsRecycler.findViewHolderForAdapterPosition(currentPosition);
        if (currHolder != null) {
            currHolder.itemLayout.setBackgroundResource(R.drawable.selected_color_blue);
        }
    }
}
