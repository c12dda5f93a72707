package app.home.feature;

import android.Manifest;
import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Static handoff between a permission request and its result. The pending action is stored here
 * and run from BaseMediaActivity.onRequestPermissionsResult.
 */
public final class PermissionState {

    public static final String[] galleryPermissions = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static m.a.a galleryCallback = null;

    /**
     * Same two storage permissions as galleryPermissions.
     */
    public static final String[] cameraPermissions = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static m.a.a cameraCallback = null;


    public static final class GalleryCallback implements m.a.a {
        private final WeakReference<BaseMediaActivity> activityRef;
        private final int requestCode;
        private final Activity activity;
        /**
         * The shown callers pass the same activity for both arguments.
         */
        public GalleryCallback(BaseMediaActivity activityRef, int requestCode, Activity activity) {
            this.activityRef = new WeakReference<>(activityRef);
            this.requestCode = requestCode;
            this.activity = activity;
        }
        @Override
        public void a() {
            // Returns without launching once the weak reference has been cleared.
            BaseMediaActivity host = activityRef.get();
            if (host == null) {
                return;
            }
            host.openGallery(requestCode, activity);
        }
    }

    /**
     * Camera counterpart of GalleryCallback, resumed by result code 10.
     */
    public static final class CameraCallback implements m.a.a {
        private final WeakReference<BaseMediaActivity> activityRef;
        private final int requestCode;
        private final Activity activity;
        public CameraCallback(BaseMediaActivity activityRef, int requestCode, Activity activity) {
            this.activityRef = new WeakReference<>(activityRef);
            this.requestCode = requestCode;
            this.activity = activity;
        }
        @Override
        public void a() {
            BaseMediaActivity host = activityRef.get();
            if (host == null) {
                return;
            }
            host.openCamera(requestCode, activity);
        }
    }
}
