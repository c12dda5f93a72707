// Stand-in for uCrop's com.yalantis.ucrop.util.BitmapLoadUtils (uCrop is not served here): decodes
// a file or content Uri off the UI thread, sampled down to the requested size and turned upright
// by its EXIF orientation.
package com.yalantis.ucrop.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;

import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.model.ExifInfo;

import java.io.InputStream;

public class BitmapLoadUtils {

    public static void decodeBitmapInBackground(final Context context, final Uri uri, final Uri outputUri,
                                                final int requiredWidth, final int requiredHeight,
                                                final BitmapLoadCallback loadCallback) {
        new AsyncTask<Void, Void, Object>() {
            ExifInfo exifInfo;

            @Override
            protected Object doInBackground(Void... params) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                        BitmapFactory.decodeStream(in, null, options);
                    }
                    options.inSampleSize = calculateInSampleSize(options, requiredWidth, requiredHeight);
                    options.inJustDecodeBounds = false;
                    Bitmap bitmap;
                    // Decodes once with the computed sample size; unlike this stub, uCrop's loader
                    // doubles the sample size and retries when decoding runs out of memory.
                    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                        bitmap = BitmapFactory.decodeStream(in, null, options);
                    }
                    if (bitmap == null) {
                        return new IllegalArgumentException("Bitmap could not be decoded from the Uri: [" + uri + "]");
                    }
                    int orientation = ExifInterface.ORIENTATION_UNDEFINED;
                    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                        orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL);
                    } catch (Exception e) {
                        // no EXIF data: the bitmap stays as decoded
                    }
                    int degrees = exifToDegrees(orientation);
                    int translation = exifToTranslation(orientation);
                    exifInfo = new ExifInfo(orientation, degrees, translation);
                    if (degrees != 0 || translation != 1) {
                        Matrix matrix = new Matrix();
                        matrix.preRotate(degrees);
                        matrix.postScale(translation, 1);
                        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        if (upright != bitmap) {
                            bitmap.recycle();
                        }
                        bitmap = upright;
                    }
                    return bitmap;
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof Bitmap) {
                    // The input path is taken straight from the Uri, even for a content Uri;
                    // uCrop's loader first resolves such a Uri to a file, or copies it to the
                    // output Uri, so its callback gets a file path.
                    loadCallback.onBitmapLoaded((Bitmap) result, exifInfo, uri.getPath(),
                            outputUri == null ? null : outputUri.getPath());
                } else {
                    loadCallback.onFailure((Exception) result);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            while ((height / inSampleSize) > reqHeight || (width / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static int exifToDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_TRANSPOSE:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return 270;
            default:
                return 0;
        }
    }

    public static int exifToTranslation(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return -1;
            default:
                return 1;
        }
    }
}
