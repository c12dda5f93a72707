/*
 * Camera button handler: it passes the home activity and a CameraPermissionCallback with request
 * code 509 to AdsHelper.showAd, and that callback checks permission before opening the camera.
 */
package app.home.feature;

import android.view.View;

import adsdk.helper.core.main.base.AdsHelper;

public final class CameraClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        final BaseMediaActivity context = this.home.context;
        AdsHelper.showAd(context, new CameraPermissionCallback(context, 509));
    }
    final HomeActivity home;
    public CameraClickListener(HomeActivity home) {
        this.home = home;
    }
}
