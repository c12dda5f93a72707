package app.editor.panel;

import android.view.View;

/**
 * Cancel of the background screen: back to the editor without a change.
 */
public class CancelClickListener implements View.OnClickListener {
    public final BackgroundFragment fragment;

    public CancelClickListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.returnToEditor();
    }
}
