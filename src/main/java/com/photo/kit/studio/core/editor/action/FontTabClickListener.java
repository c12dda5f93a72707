/*
 * Opens menu 1 of the text fragment on a tap, without checking for a selected text.
 */
package com.photo.kit.studio.core.editor.action;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

/** Font tab. */
public final class FontTabClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    public FontTabClickListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectMenuItem(1);
    }
}
