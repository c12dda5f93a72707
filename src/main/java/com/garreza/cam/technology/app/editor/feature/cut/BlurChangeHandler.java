/*
 * Passes slider value i to the activity's blur view as the blur radius, and does nothing while
 * that view is null.
 */
package com.garreza.cam.technology.app.editor.feature.cut;

import app.editor.panel.BlurCutFragment;

/**
 * The blur slider feathers the edge of the cut.
 */
public final class BlurChangeHandler implements BlurCutFragment.BlurChangeListener {
    public final CutActivity activity;

    public BlurChangeHandler(CutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBlurChanged(int i) {
        if (activity.blurView != null) {
            activity.blurView.setBlurRadius(i);
        }
    }
}
