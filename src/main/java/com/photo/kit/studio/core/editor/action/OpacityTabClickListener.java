/*
 * Opens menu 5 of the text fragment on a tap, whether or not a text is selected.
 */
package com.photo.kit.studio.core.editor.action;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

/** Opacity tab. */
public final class OpacityTabClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    public OpacityTabClickListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectMenuItem(5);
    }
}
