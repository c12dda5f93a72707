package app.editor.panel;

import com.garreza.cam.technology.app.editor.fragment.CalloutDetailsFragment;

import app.editor.callout.CalloutView;

/** Listener of the callouts on the details screen; a touch off every callout closes the style footer. */
public class CalloutDetailsHandler implements CalloutView.CalloutViewListener {
    public final CalloutDetailsFragment fragment;

    public CalloutDetailsHandler(CalloutDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public void onCalloutDeselected() {
        fragment.selectedCallout = null;
        fragment.showOptionMask();
    }
}
