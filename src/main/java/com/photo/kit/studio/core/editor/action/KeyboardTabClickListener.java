package com.photo.kit.studio.core.editor.action;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

/** Keyboard tab: opens the text input on the selected text. */
public final class KeyboardTabClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    public KeyboardTabClickListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectMenuItem(0);
    }
}
