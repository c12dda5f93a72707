/*
 * Forwards selection and deselection to the fragment's textListener, read afresh on each call, so
 * a listener set later still receives them.
 */
package com.photo.kit.studio.core.editor.action;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

import app.editor.text.TextEditView;

/** Selection listener of a duplicated text: the same as the fragment's text listener. */
public final class DuplicateTextSelectionListener implements TextEditView.TextSelectionListener {
    public final TextFragment fragment;

    public DuplicateTextSelectionListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(TextEditView textView) {
        // A null textListener makes both callbacks do nothing.
        if (fragment.textListener != null) {
            fragment.textListener.onSelected(textView);
        }
    }

    @Override
    public void onDeselected(TextEditView textView) {
        if (fragment.textListener != null) {
            fragment.textListener.onDeselected(textView);
        }
    }
}
