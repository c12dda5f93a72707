package com.photo.kit.studio.core.editor.action;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

/** Letter spacing tab. */
public final class q5 implements View.OnClickListener {
    public final TextFragment fragment;

    public q5(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectMenuItem(8);
    }
}
