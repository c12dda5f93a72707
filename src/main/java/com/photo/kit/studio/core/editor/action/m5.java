package com.photo.kit.studio.core.editor.action;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

/** Keyboard tab: opens the text input on the selected text. */
public final class m5 implements View.OnClickListener {
    public final TextFragment fragment;

    public m5(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectMenuItem(0);
    }
}
