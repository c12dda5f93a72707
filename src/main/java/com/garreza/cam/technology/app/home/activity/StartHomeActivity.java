/*
 * Hosts the home screen: onCreate wraps this activity in a HomeActivity, keeps it in presenter and
 * has it set up the views, and activity results, new intents and menu selections are then
 * forwarded to presenter. An OK result becomes an editor launch with the image path and its EXIF
 * rotation. An "editMore" extra on the launching intent opens EditActivity at once with the given
 * image path.
 */
package com.garreza.cam.technology.app.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.airbnb.lottie.LottieAnimationView;
import com.garreza.cam.technology.app.editor.base.EditActivity;

import androidx.appcompat.app.AlertDialog;

import com.garreza.cam.technology.app.util.AppUtils;

import app.home.feature.BaseMediaActivity;
import app.home.feature.HomeActivity;
import com.garreza.cam.technology.app.util.FileUtil;

import java.io.File;
import java.io.IOException;

public class StartHomeActivity extends BaseMediaActivity {

    /**
     * Null until onCreate, and every forwarding callback below dereferences it.
     */
    public StartHomeActivity presenter;

    /**
     * Rotation for gallery results only. It is reset to 0 before each read, so a failed read opens
     * the editor with rotation 0.
     */
    public int rotation = 0;

    /**
     * Hooks that the callbacks call on presenter; on this class the menu item is never reported as
     * handled and the other two do nothing.
     */
    public boolean handleOptionsItem() {
        return false;
    }

    public void onActivityResultHandled() {
    }

    public void onNewIntentHandled() {
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Called for every result, cancelled ones included, before the result code is checked.
        presenter.onActivityResultHandled();
        if (resultCode == Activity.RESULT_OK) {
            // Request codes 509 and 510 bring no data: the image is read back from the fixed temp
            // file, found via AppUtils.getPictureFile on Nougat and later or in the external
            // storage root before that, and the editor gets request code 101 instead of the
            // incoming one.
            if (requestCode == 509 || requestCode == 510) {
                File sdCardDirectory = null;
                //check if the version of android is Nougat
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    sdCardDirectory = AppUtils.getPictureFile("tmppic141218.jpg", this, "", "");
                } else {
                    sdCardDirectory = new File(Environment.getExternalStorageDirectory(), "tmppic141218.jpg");
                }
                Uri image = AppUtils.getFileUri(StartHomeActivity.this, sdCardDirectory, true);
                // This local shadows the rotation field, so the field keeps its last gallery value
                // here; an unreadable EXIF leaves 0.
                int rotation = 0;
                try {
                    rotation = AppUtils.getExifRotation(sdCardDirectory.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // image.getPath() is the path part of whatever URI getFileUri returns, not
                // necessarily the file's absolute path.
                openEditor(this, image.getPath(), rotation, 101);
            } else if (intent != null && intent.getData() != null) {
                Uri uri = intent.getData();
                // Any other OK result with a data URI is resolved to a file path and opened with
                // the original request code.
                String selectedImagePath = FileUtil.getPath(this, uri);
                rotation = 0;
                try {
                    rotation = AppUtils.getExifRotation(selectedImagePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                openEditor(this, selectedImagePath, rotation, requestCode);
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(StartHomeActivity.this);
        View dialogView = getLayoutInflater().inflate(R.layout.layout_dialog_loading, null);
        builder.setView(dialogView);
        ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.pgb_loading);
        ((LottieAnimationView) dialogView.findViewById(R.id.animation_view)).setVisibility(View.INVISIBLE);
        builder.setCancelable(true);
        builder.create();
        final Handler handler = new Handler(Looper.getMainLooper());
        HomeActivity home = new HomeActivity(this);
        presenter = home;
        home.setupViews(savedInstanceState);
        Intent intent = getIntent();
        // The "editMore" flag is set by ShareActivity.onEditMore; the image path travels on to
        // EditActivity under the "path" key.
        if (intent != null && intent.getBooleanExtra("editMore", false)) {
            String imagePath = intent.getStringExtra("imagePath");
            Intent editIntent = new Intent(this, EditActivity.class);
            editIntent.putExtra("path", imagePath);
            startActivity(editIntent);
        }
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        presenter.onNewIntentHandled();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return presenter.handleOptionsItem();
    }

}
