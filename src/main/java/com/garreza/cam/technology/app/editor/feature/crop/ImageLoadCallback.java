/*
 * Takes the result of an asynchronous bitmap decode. On success it stores the input path, output
 * path and EXIF data on the crop view and then hands over the bitmap. On failure it passes the
 * exception to the view's transform listener, if one is set.
 */
package com.garreza.cam.technology.app.editor.feature.crop;

import android.graphics.Bitmap;

import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.model.ExifInfo;

/**
 * Puts the decoded image into the crop view and keeps its paths and EXIF data for the save.
 */
public final class ImageLoadCallback implements BitmapLoadCallback {
    public final GestureCropImageView cropImageView;

    public ImageLoadCallback(GestureCropImageView cropImageView) {
        this.cropImageView = cropImageView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, ExifInfo exifInfo, String imageInputPath, String imageOutputPath) {
        cropImageView.mImageInputPath = imageInputPath;
        cropImageView.mImageOutputPath = imageOutputPath;
        cropImageView.mExifInfo = exifInfo;
        // The paths and EXIF are assigned first, so they are already set when setImageBitmap fires
        // onLoadComplete.
        cropImageView.setImageBitmap(bitmap);
    }

    @Override
    public void onFailure(Exception bitmapWorkerException) {
        if (cropImageView.mTransformImageListener != null) {
            cropImageView.mTransformImageListener.onLoadFailure(bitmapWorkerException);
        }
    }
}
