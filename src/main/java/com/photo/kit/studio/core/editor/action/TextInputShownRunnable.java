package com.photo.kit.studio.core.editor.action;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

/** Run once the text input is shown: the style menus step back behind it until it closes. */
public final class TextInputShownRunnable implements Runnable {
    public final TextFragment fragment;

    public TextInputShownRunnable(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.textMenu == null) {
            return;
        }
        fragment.textMenu.setVisibility(View.INVISIBLE);
        fragment.textSupportContainer.setVisibility(View.INVISIBLE);
        fragment.pipContainer.bringToFront();
    }
}
