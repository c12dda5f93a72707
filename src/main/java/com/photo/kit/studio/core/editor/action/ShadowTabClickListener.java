/*
 * Opens menu 6 of the text fragment on a tap; 6 is also the number the shadow colour picker button
 * passes.
 */
package com.photo.kit.studio.core.editor.action;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

/** Shadow tab. */
public final class ShadowTabClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    public ShadowTabClickListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectMenuItem(6);
    }
}
