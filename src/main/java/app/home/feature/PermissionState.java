/*
 * Shared static state that links a permission request started by GalleryPermissionCallback or
 * CameraPermissionCallback to its result in BaseMediaActivity.onRequestPermissionsResult. Each
 * flow has a permission array and one pending GrantableRequest slot. The result handler calls
 * grant() on success and then clears the slot, so a slot holds at most one request and a newer one
 * replaces an older one.
 */
package app.home.feature;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.GrantableRequest;

import java.lang.ref.WeakReference;

public final class PermissionState {

    public static final String[] galleryPermissions = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static GrantableRequest galleryCallback = null;

    /**
     * These are the same two permissions as in galleryPermissions, so a grant made in one flow
     * also passes the other flow's hasSelfPermissions check.
     */
    public static final String[] cameraPermissions = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static GrantableRequest cameraCallback = null;


    public static final class GalleryCallback implements GrantableRequest {
        /**
         * Weak, so a pending request does not keep the host alive; grant and proceed return
         * quietly once it has been collected.
         */
        private final WeakReference<BaseMediaActivity> activityRef;
        /**
         * The caller's code for the gallery intent, separate from the 8 used for the permission
         * dialog.
         */
        private final int requestCode;
        private final Activity activity;
        public GalleryCallback(BaseMediaActivity activityRef, int requestCode, Activity activity) {
            this.activityRef = new WeakReference<>(activityRef);
            this.requestCode = requestCode;
            this.activity = activity;
        }
        @Override
        public void grant() {
            BaseMediaActivity host = activityRef.get();
            if (host == null) {
                return;
            }
            host.openGallery(requestCode, activity);
        }
        @Override
        public void proceed() {
            BaseMediaActivity host = activityRef.get();
            if (host == null) {
                return;
            }
            // Asks again with code 8, so the result again reaches the gallery case in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(host, galleryPermissions, 8);
        }
        @Override
        public void cancel() {
        }
    }

    public static final class CameraCallback implements GrantableRequest {
        private final WeakReference<BaseMediaActivity> activityRef;
        private final int requestCode;
        private final Activity activity;
        public CameraCallback(BaseMediaActivity activityRef, int requestCode, Activity activity) {
            this.activityRef = new WeakReference<>(activityRef);
            this.requestCode = requestCode;
            this.activity = activity;
        }
        @Override
        public void grant() {
            BaseMediaActivity host = activityRef.get();
            if (host == null) {
                return;
            }
            host.openCamera(requestCode, activity);
        }
        @Override
        public void proceed() {
            BaseMediaActivity host = activityRef.get();
            if (host == null) {
                return;
            }
            ActivityCompat.requestPermissions(host, cameraPermissions, 10);
        }
        @Override
        public void cancel() {
        }
    }
}
