package com.garreza.cam.technology.app.editor.base.listener;

/**
 * Told whether undo and redo can be used now, e.g. to enable the matching buttons.
 */
public interface UndoStateListener {
    void setUndoEnabled(boolean enabled);

    void setRedoEnabled(boolean enabled);
}
