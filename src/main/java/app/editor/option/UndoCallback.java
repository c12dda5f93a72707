package app.editor.option;

/**
 * Steps a drawing's history back or forward.
 */
public interface UndoCallback {
    void undo();

    void redo();
}
