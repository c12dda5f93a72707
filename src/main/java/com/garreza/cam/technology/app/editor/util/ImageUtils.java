package com.garreza.cam.technology.app.editor.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.Locale;

import beautycam.technology.ltd.live.face.sticker.camera.R;

/**
 * Static image, file and UI helpers of the editor.
 */
public class ImageUtils {

    /** Longest side an exported picture may have. */
    public static final int MAX_OUTPUT_SIZE = 1280;

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The app's folder {@code dir} (for example "/s/"), created when missing, or the file
     * {@code name} in it when a name is given.
     */
    public static File getFolder(Context context, String dir, String name) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File folder = new File(base, dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return TextUtils.isEmpty(name) ? folder : new File(folder, name);
    }

    /** The lower-case extension of a file name, without the dot; "" when it has none. */
    public static String getExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) {
            return "";
        }
        return fileName.substring(dot + 1).toLowerCase(Locale.US);
    }

    /** Deletes a file or a folder with everything in it. */
    public static boolean deleteFolder(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolder(child.getAbsolutePath());
            }
        }
        return file.delete();
    }

    public static boolean isImage(String fileName) {
        String extension = getExtension(fileName);
        return extension.equals("png") || extension.equals("jpg") || extension.equals("jpeg")
                || extension.equals("webp") || extension.equals("bmp");
    }

    public static boolean isImageFile(String fileName) {
        return isImage(fileName);
    }

    /**
     * A matrix that scales the bitmap to fit inside width x height, keeping its aspect ratio, and
     * centres it there.
     */
    public static Matrix getFitMatrix(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2f,
                (height - bitmap.getHeight() * scale) / 2f);
        return matrix;
    }

    public static Matrix fitMatrix(Bitmap bitmap, int width, int height) {
        return getFitMatrix(bitmap, width, height);
    }

    public static Matrix createFitMatrix(Bitmap bitmap, int width, int height) {
        return getFitMatrix(bitmap, width, height);
    }

    public static Matrix resizeBitmap(Bitmap bitmap, int width, int height) {
        return getFitMatrix(bitmap, width, height);
    }

    /** The scale of a matrix, rotation included. */
    public static float getMatrixScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /** The longer side an export of this picture gets, at most MAX_OUTPUT_SIZE. */
    public static int getOutputSize(Bitmap source) {
        return Math.min(MAX_OUTPUT_SIZE, Math.max(source.getWidth(), source.getHeight()));
    }

    /** Whether the activity is still there to take a result. */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean canSaveImage(Activity activity) {
        return isActivityAlive(activity);
    }

    public static boolean canSave(Activity activity) {
        return isActivityAlive(activity);
    }

    public static boolean canProcess(Activity activity) {
        return isActivityAlive(activity);
    }

    public static boolean isActivityValid(Activity activity) {
        return isActivityAlive(activity);
    }

    /** Colours a seek bar's progress line and thumb with two colour resources. */
    public static void tintSeekBar(Context context, SeekBar seekBar, int progressColorRes, int thumbColorRes) {
        Drawable progress = seekBar.getProgressDrawable();
        if (progress != null) {
            progress.setColorFilter(ContextCompat.getColor(context, progressColorRes), PorterDuff.Mode.SRC_IN);
        }
        Drawable thumb = seekBar.getThumb();
        if (thumb != null) {
            thumb.setColorFilter(ContextCompat.getColor(context, thumbColorRes), PorterDuff.Mode.SRC_IN);
        }
    }

    public static void styleSeekBar(Context context, SeekBar seekBar, int progressColorRes, int thumbColorRes) {
        tintSeekBar(context, seekBar, progressColorRes, thumbColorRes);
    }

    public static void setSeekBarColor(Context context, SeekBar seekBar, int progressColorRes, int thumbColorRes) {
        tintSeekBar(context, seekBar, progressColorRes, thumbColorRes);
    }

    /** Gives a seek bar the app's accent colour. */
    public static void setupSeekBar(Context context, SeekBar seekBar) {
        tintSeekBar(context, seekBar, R.color.red_main, R.color.red_main);
    }

    /**
     * Cuts a picture down to the part that is not fully transparent, so a cut-out keeps no empty
     * margin. A picture with nothing to cut comes back as it is.
     */
    public static Bitmap prepareBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((pixels[y * width + x] >>> 24) != 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        if (right < 0 || (left == 0 && top == 0 && right == width - 1 && bottom == height - 1)) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    public static Bitmap processBitmap(Bitmap bitmap) {
        return prepareBitmap(bitmap);
    }

    /**
     * A confirm dialog: an optional title, the message, the OK button that runs the listener and,
     * when asked, a cancel button.
     */
    public static AlertDialog showConfirmDialog(Activity activity, String title, String message, String okLabel,
                                                boolean showCancel, boolean cancelable,
                                                DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton(okLabel, listener);
        if (showCancel) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        builder.setCancelable(cancelable);
        return builder.show();
    }
}
