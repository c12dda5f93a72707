// Stand-in for uCrop's com.yalantis.ucrop.task.BitmapCropTask (uCrop is not served here): cuts the
// crop rectangle out of the shown bitmap (rotated by the current angle), scales it down to the
// maximum result size when one is set, and writes it to the output path.
package com.yalantis.ucrop.task;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.CropParameters;
import com.yalantis.ucrop.model.ImageState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class BitmapCropTask extends AsyncTask<Void, Void, Throwable> {

    private Bitmap mViewBitmap;
    private final RectF mCropRect;
    private final RectF mCurrentImageRect;
    private final float mCurrentScale;
    private final float mCurrentAngle;
    private final int mMaxResultImageSizeX, mMaxResultImageSizeY;
    private final Bitmap.CompressFormat mCompressFormat;
    private final int mCompressQuality;
    private final String mImageOutputPath;
    private final BitmapCropCallback mCropCallback;

    private int mCroppedImageWidth, mCroppedImageHeight;
    private int cropOffsetX, cropOffsetY;

    /**
     * Neither the input path nor the EXIF info is taken from the parameters, so the written file
     * carries no EXIF tags; uCrop's own task crops the original input file and copies its EXIF
     * data to the result.
     */
    public BitmapCropTask(Bitmap viewBitmap, ImageState imageState, CropParameters cropParameters,
                          BitmapCropCallback cropCallback) {
        mViewBitmap = viewBitmap;
        mCropRect = imageState.getCropRect();
        mCurrentImageRect = imageState.getCurrentImageRect();
        mCurrentScale = imageState.getCurrentScale();
        mCurrentAngle = imageState.getCurrentAngle();
        mMaxResultImageSizeX = cropParameters.getMaxResultImageSizeX();
        mMaxResultImageSizeY = cropParameters.getMaxResultImageSizeY();
        mCompressFormat = cropParameters.getCompressFormat();
        mCompressQuality = cropParameters.getCompressQuality();
        mImageOutputPath = cropParameters.getImageOutputPath();
        mCropCallback = cropCallback;
    }

    @Override
    protected Throwable doInBackground(Void... params) {
        if (mViewBitmap == null || mViewBitmap.isRecycled()) {
            return new NullPointerException("ViewBitmap is null or recycled");
        }
        if (mCurrentImageRect.isEmpty()) {
            return new NullPointerException("CurrentImageRect is empty");
        }
        try {
            Bitmap source = mViewBitmap;
            if (mCurrentAngle != 0) {
                // The rotated bitmap is the image's bounding box, the same box as mCurrentImageRect.
                Matrix rotate = new Matrix();
                rotate.setRotate(mCurrentAngle, source.getWidth() / 2f, source.getHeight() / 2f);
                source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotate, true);
            }
            cropOffsetX = Math.round((mCropRect.left - mCurrentImageRect.left) / mCurrentScale);
            cropOffsetY = Math.round((mCropRect.top - mCurrentImageRect.top) / mCurrentScale);
            mCroppedImageWidth = Math.round(mCropRect.width() / mCurrentScale);
            mCroppedImageHeight = Math.round(mCropRect.height() / mCurrentScale);
            cropOffsetX = Math.max(0, Math.min(cropOffsetX, source.getWidth() - 1));
            cropOffsetY = Math.max(0, Math.min(cropOffsetY, source.getHeight() - 1));
            mCroppedImageWidth = Math.max(1, Math.min(mCroppedImageWidth, source.getWidth() - cropOffsetX));
            mCroppedImageHeight = Math.max(1, Math.min(mCroppedImageHeight, source.getHeight() - cropOffsetY));
            Bitmap cropped = Bitmap.createBitmap(source, cropOffsetX, cropOffsetY, mCroppedImageWidth, mCroppedImageHeight);

            if (mMaxResultImageSizeX > 0 && mMaxResultImageSizeY > 0
                    && (mCroppedImageWidth > mMaxResultImageSizeX || mCroppedImageHeight > mMaxResultImageSizeY)) {
                float scale = Math.min(mMaxResultImageSizeX / (float) mCroppedImageWidth,
                        mMaxResultImageSizeY / (float) mCroppedImageHeight);
                mCroppedImageWidth = Math.max(1, Math.round(mCroppedImageWidth * scale));
                mCroppedImageHeight = Math.max(1, Math.round(mCroppedImageHeight * scale));
                cropped = Bitmap.createScaledBitmap(cropped, mCroppedImageWidth, mCroppedImageHeight, true);
            }

            // This stub always re-encodes the crop, whereas uCrop copies the input file unchanged
            // when the crop covers almost the whole, unrotated image.
            try (OutputStream out = new FileOutputStream(new File(mImageOutputPath))) {
                cropped.compress(mCompressFormat, mCompressQuality, out);
            }
            mViewBitmap = null;
            return null;
        } catch (Throwable throwable) {
            return throwable;
        }
    }

    @Override
    protected void onPostExecute(Throwable t) {
        if (mCropCallback != null) {
            if (t == null) {
                Uri uri = Uri.fromFile(new File(mImageOutputPath));
                mCropCallback.onBitmapCropped(uri, cropOffsetX, cropOffsetY, mCroppedImageWidth, mCroppedImageHeight);
            } else {
                mCropCallback.onCropFailure(t);
            }
        }
    }
}
