/*
 * Forwards a tap on the draw screen's undo button to the fragment's drawView, which restores its
 * last layer snapshot and keeps the current layer for redo.
 */
package app.editor.core.studio.main.tools.panel;

import android.view.View;

import com.garreza.cam.technology.app.editor.fragment.DrawImageFragment;

/** Takes back the last stroke of the draw screen. */
public class UndoClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;

    public UndoClickListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when drawView has no snapshot to take back.
        fragment.drawView.undo();
    }
}
