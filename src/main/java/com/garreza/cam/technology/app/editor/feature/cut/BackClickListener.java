package com.garreza.cam.technology.app.editor.feature.cut;

import android.view.View;

/**
 * The back button does what the system back does on this screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final CutActivity activity;

    public BackClickListener(CutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
