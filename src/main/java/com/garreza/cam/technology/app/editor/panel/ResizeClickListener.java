package com.garreza.cam.technology.app.editor.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.CalloutFragment;

/** A tap on the preview widens it and fits the text in it again (CalloutFragment.autoResizeText). */
public class ResizeClickListener implements View.OnClickListener {
    public final CalloutFragment fragment;

    public ResizeClickListener(CalloutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.resizeTextView.setText("");
        fragment.autoResizeText(fragment.textContent);
    }
}
