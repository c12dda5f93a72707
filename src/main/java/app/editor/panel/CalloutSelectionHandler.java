/*
 * Handles a tap on a shape in the callout list: the shape's resource becomes the fragment's stored
 * background, is shown on the resizable text view, and the fragment is marked as changed.
 */
package app.editor.panel;

import com.garreza.cam.technology.app.editor.fragment.CalloutFragment;

import app.editor.callout.CalloutAdapter;

/** The picked shape becomes the preview's background and the one Done hands on. */
public class CalloutSelectionHandler implements CalloutAdapter.CalloutSelectionListener {
    public final CalloutFragment fragment;

    public CalloutSelectionHandler(CalloutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCalloutSelected(int position) {
        // The position indexes the static calloutResIds array directly, so it must lie within that
        // array's bounds.
        fragment.resBackground = CalloutFragment.calloutResIds[position];
        fragment.resizeTextView.setBackgroundResource(fragment.resBackground);
        fragment.hasChanged = true;
    }
}
