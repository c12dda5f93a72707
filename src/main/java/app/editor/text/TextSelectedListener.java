/*
 * Reads manager.listener on every call, so a listener set or cleared later on the manager takes
 * effect at once; nothing happens while it is null.
 */
package app.editor.text;

/**
 * Passes a text item's selection changes on to the manager's TextFragment listener.
 */
public class TextSelectedListener implements TextEditView.TextSelectionListener {
    public final TextStickerManager manager;

    public TextSelectedListener(TextStickerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSelected(TextEditView textView) {
        if (manager.listener != null) {
            manager.listener.onSelected(textView);
        }
    }

    @Override
    public void onDeselected(TextEditView textView) {
        if (manager.listener != null) {
            manager.listener.onDeselected(textView);
        }
    }
}
