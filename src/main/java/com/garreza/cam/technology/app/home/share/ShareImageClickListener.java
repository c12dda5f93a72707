/*
 * Opens the image at the share activity's imagePath in another app, using an ACTION_VIEW intent
 * that carries a content Uri from AppUtils.getFileUri.
 */
package com.garreza.cam.technology.app.home.share;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import com.garreza.cam.technology.app.util.AppUtils;

import java.io.File;

/**
 * Tap on the preview: opens the saved image in a viewer app.
 */
public class ShareImageClickListener implements View.OnClickListener {
    private final ShareActivity activity;

    public ShareImageClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        File file = new File(activity.imagePath);
        // If the file is missing, nothing happens: no intent is sent and no message is shown.
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(AppUtils.getFileUri(activity, file, false), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no installed app can view images, a short toast is shown instead of a crash.
            Toast.makeText(activity, R.string.save_image_lib_no_gallery, Toast.LENGTH_SHORT).show();
        }
    }
}
