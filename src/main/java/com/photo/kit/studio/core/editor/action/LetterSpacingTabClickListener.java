/*
 * Forwards each click on the text screen's letter spacing tab to the TextFragment it holds,
 * selecting menu item 8.
 */
package com.photo.kit.studio.core.editor.action;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

/** Letter spacing tab. */
public final class LetterSpacingTabClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    public LetterSpacingTabClickListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The keyboard tab makes this same call with index 0.
        fragment.selectMenuItem(8);
    }
}
