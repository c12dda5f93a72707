/*
 * Handles the album button: it hands the home screen's activity to AdsHelper.showAd with an
 * AlbumOpenCallback, whose onClose starts AlbumActivity from that same activity.
 */
package app.home.feature;

import android.view.View;

import adsdk.helper.core.main.base.AdsHelper;

import com.garreza.cam.technology.app.home.activity.StartHomeActivity;

public final class AlbumClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        final StartHomeActivity activity = this.home.context;
        AdsHelper.showAd(activity, new AlbumOpenCallback(activity));
    }
    private final HomeActivity home;
    public AlbumClickListener(HomeActivity home) {
        this.home = home;
    }
}
