/*
 * Close callback given to AdsHelper.showAd by CameraClickListener. If storage permission is
 * already held, it opens the camera at once. Otherwise it parks a PermissionState.CameraCallback
 * in the shared static slot and requests with code 10, so onRequestPermissionsResult can run it.
 */
package app.home.feature;

import androidx.core.app.ActivityCompat;

import com.ads.manager.core.base.OnCloseListener;

import permissions.dispatcher.PermissionUtils;

public final class CameraPermissionCallback implements OnCloseListener {
    // Opens the camera once storage permission is held, otherwise asks for it first
    @Override
    public final void onClose() {
        BaseMediaActivity host = this.host;
        int requestCode = this.requestCode;

        BaseMediaActivity activity = host;
        if (PermissionUtils.hasSelfPermissions(activity, PermissionState.cameraPermissions)) {
            host.openCamera(requestCode, host);
        } else {
            // Replaces any pending camera request; requestCode, not 10, is what later reaches
            // openCamera.
            PermissionState.cameraCallback = new PermissionState.CameraCallback(host, requestCode, host);
            ActivityCompat.requestPermissions(host, PermissionState.cameraPermissions, 10);
        }

    }
    private final BaseMediaActivity host;
    private final int requestCode;
    public CameraPermissionCallback(BaseMediaActivity host, int requestCode) {
        this.host = host;
        this.requestCode = requestCode;
    }
}
