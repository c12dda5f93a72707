/*
 * Opens the fragment's menu 2 on a tap; 2 is also the number TextColorPickedListener maps to text
 * colour.
 */
package com.photo.kit.studio.core.editor.action;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

/** Colour tab. */
public final class ColorTabClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    public ColorTabClickListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectMenuItem(2);
    }
}
