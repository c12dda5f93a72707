/*
 * Handles a tap by rotating the Paint alignment of the selected text's data one step and redrawing
 * it.
 */
package com.photo.kit.studio.core.editor.action;

import android.graphics.Paint;
import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

/** Alignment tab: steps the selected text through left, centre and right. */
public final class AlignTabClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    public AlignTabClickListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With no selected text the tap does nothing.
        if (fragment.selectedText == null) {
            return;
        }
        Paint paint = fragment.selectedText.getTextData().textPaint;
        // Any alignment other than LEFT or CENTER, RIGHT included, wraps to LEFT, so three taps
        // return to the start.
        if (paint.getTextAlign() == Paint.Align.LEFT) {
            paint.setTextAlign(Paint.Align.CENTER);
        } else if (paint.getTextAlign() == Paint.Align.CENTER) {
            paint.setTextAlign(Paint.Align.RIGHT);
        } else {
            paint.setTextAlign(Paint.Align.LEFT);
        }
        // The paint is changed in place first, so updateTextAlign and the redraw both see the new
        // alignment.
        fragment.updateTextAlign();
        fragment.selectedText.invalidate();
    }
}
