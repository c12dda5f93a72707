package com.garreza.cam.technology.app.editor.feature.crop;

import android.view.View;

/**
 * The degree label only shows the angle; a tap on it does nothing.
 */
public final class DegreeClickListener implements View.OnClickListener {
    public static final DegreeClickListener INSTANCE = new DegreeClickListener();

    @Override
    public void onClick(View view) {
    }
}
