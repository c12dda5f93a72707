package com.garreza.cam.technology.app.editor.view.listener;

/** A row of a brush or shape thumbnail list was tapped. */
public interface BrushListener {
    void onBrushSelected(int position);
}
