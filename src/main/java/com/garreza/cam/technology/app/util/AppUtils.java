package com.garreza.cam.technology.app.util;

import android.animation.Animator;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class AppUtils {

    /** Whether a network connection is up. */
    public static boolean isNetworkConnected(android.content.Context context) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager)
                context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        android.net.NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Shows a short toast of a string resource. */
    public static void showToast(android.content.Context context, int resId) {
        android.widget.Toast.makeText(context, resId, android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * A file in the app's own pictures folder (shared through the FileProvider), under an optional
     * sub-folder, named name + suffix.
     */
    public static java.io.File getPictureFile(String name, android.content.Context context, String folder, String suffix) {
        java.io.File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new java.io.File(context.getFilesDir(), "pictures");
        }
        if (folder != null && !folder.isEmpty()) {
            dir = new java.io.File(dir, folder);
        }
        dir.mkdirs();
        return new java.io.File(dir, name + (suffix == null ? "" : suffix));
    }

    /** A file:// Uri when fileUri is set, otherwise a content:// Uri from the app's FileProvider. */
    public static android.net.Uri getFileUri(android.content.Context context, java.io.File file, boolean fileUri) {
        if (fileUri) {
            return android.net.Uri.fromFile(file);
        }
        return androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /** The EXIF rotation of the image at path, in degrees. */
    public static int getExifRotation(String path) throws java.io.IOException {
        android.media.ExifInterface exif = new android.media.ExifInterface(path);
        switch (exif.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, android.media.ExifInterface.ORIENTATION_NORMAL)) {
            case android.media.ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case android.media.ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case android.media.ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Confirmation dialog: the positive button runs the listener; a Cancel button is added when
     * showCancel is set. An empty title or message is left out.
     */
    public static void showConfirmDialog(Activity activity, String title, String message, String positiveText, boolean cancelable,
                          boolean showCancel, DialogInterface.OnClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.setCancelable(cancelable);
        builder.setPositiveButton(positiveText, listener);
        if (showCancel) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        builder.show();
    }

    /** Ads are shown only when this is true; the ad SDKs here are stand-ins, so no space is kept for them. */
    public static boolean n0() {
        return false;
    }

    /** Collapses a panel: zooms it out to the left, then hides it. */
    public static void zoomOutAndHide(final View view) {
        YoYo.with(Techniques.ZoomOutLeft).duration(700).onEnd(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                view.setVisibility(View.GONE);
            }
        }).playOn(view);
    }

    /** The bitmap turned by the given degrees (a new bitmap), or the same bitmap for 0. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Matrix that scales the bitmap to fit inside width x height and centres it there. */
    public static Matrix getFitMatrix(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2f, (height - bitmap.getHeight() * scale) / 2f);
        return matrix;
    }

    /** The bitmap decoded from the file at path, or null if it cannot be read. */
    public static Bitmap decodeFile(String path) {
        return android.graphics.BitmapFactory.decodeFile(path);
    }

    /** Recycles the bitmap unless it is null or already recycled. */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** value in the given TypedValue unit (e.g. COMPLEX_UNIT_DIP) converted to whole pixels. */
    public static int toPixels(int unit, float value) {
        return (int) android.util.TypedValue.applyDimension(unit, value,
                android.content.res.Resources.getSystem().getDisplayMetrics());
    }

    /** Whether the file name has an image extension (ImageUtils.isImage). */
    public static boolean isImage(String name) {
        return com.garreza.cam.technology.app.editor.util.ImageUtils.isImage(name);
    }

    /** Longer side of an export: maxSize, less when a square ARGB bitmap that big would take over a quarter of the heap. */
    public static int getMaxExportSize(int maxSize) {
        int fits = (int) Math.sqrt(Runtime.getRuntime().maxMemory() / 4 / 4);
        return Math.min(maxSize, fits);
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow((focus != null ? focus : activity.getWindow().getDecorView()).getWindowToken(), 0);
    }

    /** Whether the activity is still there to take a result (ImageUtils.isActivityAlive). */
    public static boolean isActivityAlive(Activity activity) {
        return com.garreza.cam.technology.app.editor.util.ImageUtils.isActivityAlive(activity);
    }

    /** Colours a seek bar's line and thumb (ImageUtils.tintSeekBar). */
    public static void tintSeekBar(Activity activity, android.widget.SeekBar seekBar, int progressColorRes, int thumbColorRes) {
        com.garreza.cam.technology.app.editor.util.ImageUtils.tintSeekBar(activity, seekBar, progressColorRes, thumbColorRes);
    }

    /** The scale of a matrix, rotation included (ImageUtils.getMatrixScale). */
    public static float getMatrixScale(Matrix matrix) {
        return com.garreza.cam.technology.app.editor.util.ImageUtils.getMatrixScale(matrix);
    }

    /** The x translation of a matrix. */
    public static float getTranslateX(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    /** The y translation of a matrix. */
    public static float getTranslateY(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MTRANS_Y];
    }

    /**
     * Loads the history step saved in the app-private file name on a worker thread and hands it to
     * the callback on the main thread (null when it could not be read), with the two steps.
     */
    public static void loadHistoryBitmap(final int fromStep, final int toStep, final String name,
                         final app.editor.brush.BrushCallback callback, final android.content.Context context) {
        final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap loaded = null;
                try (java.io.FileInputStream in = context.openFileInput(name)) {
                    android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
                    options.inMutable = true;
                    loaded = android.graphics.BitmapFactory.decodeStream(in, null, options);
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
                final Bitmap bitmap = loaded;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onHistoryBitmapLoaded(bitmap, fromStep, toStep);
                    }
                });
            }
        }).start();
    }

    /** Gives a seek bar the app's accent colour (ImageUtils.setupSeekBar). */
    public static void setupSeekBar(Activity activity, android.widget.SeekBar seekBar) {
        com.garreza.cam.technology.app.editor.util.ImageUtils.setupSeekBar(activity, seekBar);
    }
}
