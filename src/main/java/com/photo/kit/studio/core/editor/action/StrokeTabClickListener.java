/*
 * Opens menu 4 of the text fragment on a tap; 4 is also the number the stroke colour picker button
 * passes.
 */
package com.photo.kit.studio.core.editor.action;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

/** Stroke tab. */
public final class StrokeTabClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    public StrokeTabClickListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectMenuItem(4);
    }
}
