/*
 * Base activity that gathers the media entry points its subclasses share: picking an image from
 * the gallery, capturing one with the camera, opening the editor, sharing the app and double-back
 * exit. Permission-gated flows start in GalleryPermissionCallback or CameraPermissionCallback.
 * Those park a PermissionState callback and request with code 8 or 10, and
 * onRequestPermissionsResult finishes them by calling grant() and clearing the slot. Gallery and
 * camera results come back through startActivityForResult under the caller's own request code.
 */
package app.home.feature;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import adsdk.helper.core.main.base.AdsHelper;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.editor.base.EditActivity;

import com.garreza.cam.technology.app.util.AppUtils;

import permissions.dispatcher.PermissionUtils;

import java.io.File;

public abstract class BaseMediaActivity extends AppCompatActivity {

    public static final int NONE = 0;

    /**
     * Passes the image path, orientation and caller's code as extras named path, orientation and
     * request; it is started with startActivity, so no result comes back here.
     */
    public void openEditor(Activity activity, String path, int orientation, int request) {
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("orientation", orientation);
        intent.putExtra("request", request);
        activity.startActivity(intent);
    }


    // Shows an ad, then opens the gallery (asking for storage permission if needed)
    public void requestStoragePermission(int requestCode, BaseMediaActivity host) {
        // The ad and the permission flow run on the host argument, not on this; the click
        // listeners pass HomeActivity.context.
        AdsHelper.showAd(host, new GalleryPermissionCallback(host, requestCode));
    }

    public void openGallery(int requestCode, Activity activity) {
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        try {
            activity.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), requestCode);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(activity, activity.getString(R.string.save_image_lib_no_gallery), Toast.LENGTH_SHORT).show();
        } catch (Exception anfe) {
            Toast.makeText(activity, activity.getString(R.string.save_image_lib_no_gallery), Toast.LENGTH_SHORT).show();
        }
    }



    public void openCamera(int requestCode, Activity activity) {
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File photo;
            // From API 24 the file comes from AppUtils.getPictureFile and the intent carries the read-URI grant
            // flag. Older releases write to the external storage root.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The file name is fixed, so each capture writes the same file and replaces the
                // previous picture.
                photo = AppUtils.getPictureFile("tmppic141218.jpg", activity, "", "");
            }
            else
            {
                photo = new File(Environment.getExternalStorageDirectory(), "tmppic141218.jpg");
            }
            // EXTRA_OUTPUT tells the camera app where to write the full-size image; the URI is
            // built from the chosen File by AppUtils.getFileUri.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.getFileUri(activity, photo,false));
            activity.startActivityForResult(cameraIntent, requestCode);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(activity, "No camera", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Set by the first back press and cleared two seconds later by the posted runnable.
     */
    public boolean doubleBackPressed = false;
    // A second back press within two seconds exits
    @Override
    public void onBackPressed() {
        if (this.doubleBackPressed) {
            ExitHelper.exitApp();
        } else {
            this.doubleBackPressed = true;
            Toast.makeText(this, getApplicationContext().getResources().getString(R.string.please_click_back_to_exit), Toast.LENGTH_SHORT).show();

            // Example: a press at 0 s shows the toast and a press at 1.5 s exits. After the 2000
            // ms reset, a press at 2.5 s only shows the toast again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackPressed = false;
                }
            }, 2000);
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only codes 8 and 10 act on the result; the other cases call verifyPermissions and ignore what it
        // returns.
        switch (requestCode) {

            case 0: {
                PermissionUtils.verifyPermissions(grantResults);
                break;
            }
            case 1: {
                PermissionUtils.verifyPermissions(grantResults);
                break;
            }
            case 2: {
                PermissionUtils.verifyPermissions(grantResults);
                break;
            }
            case 3: {
                PermissionUtils.verifyPermissions(grantResults);
                break;
            }
            case 4: {
                PermissionUtils.verifyPermissions(grantResults);
                break;
            }
            case 5: {
                PermissionUtils.verifyPermissions(grantResults);
                break;
            }
            case 6: {
                PermissionUtils.verifyPermissions(grantResults);
                break;
            }
            case 7: {
                PermissionUtils.verifyPermissions(grantResults);
                break;
            }
            case 8: {
                // Gallery request: run the pending action if storage permission was granted
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PermissionState.galleryCallback != null) {
                        PermissionState.galleryCallback.grant();
                    }
                }
                // Cleared whether the permission was granted or denied, so a later result with
                // code 8 never reuses a stale request.
                PermissionState.galleryCallback = null;
                break;
            }
            case 9: {
                PermissionUtils.verifyPermissions(grantResults);
                break;
            }
            case 10: {
                // Camera request: run the pending action if storage permission was granted
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PermissionState.cameraCallback != null) {
                        PermissionState.cameraCallback.grant();
                    }
                }
                // The camera slot gets the same cleanup after code 10.
                PermissionState.cameraCallback = null;
                break;
            }
            default:
                break;
        }
    }

    public void shareApp(View view) {
        // The store listing link is built from the running app's package name.
        String shareBody = "Link app: " + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        String shareSub = "";
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // The chooser title comes from share_using; the subject is empty and the body holds only
        // the link line.
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_using)));
    }
}
