package com.garreza.cam.technology.app.home.share;

import android.content.Intent;

import com.ads.manager.core.base.OnCloseListener;
import com.garreza.cam.technology.app.home.activity.StartHomeActivity;

/**
 * Runs once the ad after the Home button closes: back to the home screen, closing the screens
 * above it.
 */
public class HomeClickListener implements OnCloseListener {
    private final ShareActivity activity;

    public HomeClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        Intent intent = new Intent(activity, StartHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
