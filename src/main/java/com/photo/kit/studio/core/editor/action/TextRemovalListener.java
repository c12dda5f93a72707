package com.photo.kit.studio.core.editor.action;

import android.view.View;
import android.view.ViewGroup;

import com.garreza.cam.technology.app.editor.fragment.TextFragment;

import app.editor.text.TextEditView;

/**
 * Watches the text container: a text that is removed (its delete handle) while selected is
 * deselected, so the style menus close.
 */
public final class TextRemovalListener implements ViewGroup.OnHierarchyChangeListener {
    public final TextFragment fragment;

    public TextRemovalListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Reordering (move up/down) removes and re-adds every child; only a child that stays out
        // of the container counts as deleted, so this is checked after the current change.
        if (child instanceof TextEditView && child == fragment.selectedText) {
            child.post(new Runnable() {
                @Override
                public void run() {
                    if (child.getParent() == null && fragment.selectedText == child
                            && fragment.textListener != null) {
                        fragment.textListener.onDeselected((TextEditView) child);
                    }
                }
            });
        }
    }
}
