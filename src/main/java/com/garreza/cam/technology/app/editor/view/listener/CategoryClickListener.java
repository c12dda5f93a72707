package com.garreza.cam.technology.app.editor.view.listener;

/**
 * A category in a category strip was tapped.
 */
public interface CategoryClickListener {
    void onItemClick(int position);
}
