/*
 * Opens menu 7 of the text fragment on a tap, whether or not a text is selected.
 */
package com.photo.kit.studio.core.editor.action;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

/** Line spacing tab. */
public final class LineSpacingTabClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    public LineSpacingTabClickListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectMenuItem(7);
    }
}
