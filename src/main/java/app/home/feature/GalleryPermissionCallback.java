/*
 * Close callback given to AdsHelper.showAd by requestStoragePermission. If storage permission is
 * already held, it opens the gallery at once. Otherwise it parks a PermissionState.GalleryCallback
 * in the shared static slot and requests with code 8, so onRequestPermissionsResult can run it.
 */
package app.home.feature;

import androidx.core.app.ActivityCompat;

import com.ads.manager.core.base.OnCloseListener;

import permissions.dispatcher.PermissionUtils;

public final class GalleryPermissionCallback implements OnCloseListener {
    // Opens the gallery once storage permission is held, otherwise asks for it first
    @Override
    public final void onClose() {
        BaseMediaActivity host = this.host;
        int requestCode = this.requestCode;

        BaseMediaActivity activity = host;
        if (PermissionUtils.hasSelfPermissions(activity, PermissionState.galleryPermissions)) {
            host.openGallery(requestCode, host);
        } else {
            // Replaces any pending gallery request; requestCode, not 8, is what later reaches
            // openGallery.
            PermissionState.galleryCallback = new PermissionState.GalleryCallback(host, requestCode, host);
            ActivityCompat.requestPermissions(host, PermissionState.galleryPermissions, 8);
        }

    }
    private final BaseMediaActivity host;
    private final int requestCode;
    public GalleryPermissionCallback(BaseMediaActivity host, int requestCode) {
        this.host = host;
        this.requestCode = requestCode;
    }
}
