package com.garreza.cam.technology.app.home.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Shared device set-up and photos of the job tests (home, album, share and editor). */
public final class HomeJobPhotos {
    private HomeJobPhotos() {
    }

    /**
     * Creates the manifest's Picasso provider as Android does at process start (Robolectric
     * creates manifest providers only on first use through a ContentResolver).
     */
    public static void startPicasso() {
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                "beautycam.technology.ltd.live.face.sticker.camera.com.squareup.picasso");
    }

    /** Forgets FileProvider's roots of an earlier test (its static cache outlives Robolectric's per-test folders). */
    public static void freshFileProvider() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * The device as the editor needs it: OpenGL ES 2 (GPUImage checks for it) and the manifest's
     * Picasso provider, which Android creates at process start (Robolectric only on first use).
     */
    public static void startEditorServices() {
        android.content.pm.ConfigurationInfo gl = new android.content.pm.ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf((android.app.ActivityManager) app.getSystemService(
                android.content.Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        startPicasso();
    }

    /** Writes a 200x150 PNG: red left half, blue right half, a green square in the middle. */
    public static void writePhoto(OutputStream out) throws IOException {
        writePhoto(out, Color.RED, new int[]{Color.BLUE, 100, 0, 200, 150}, new int[]{Color.GREEN, 80, 55, 120, 95});
    }

    public static File writePhoto(File file) throws IOException {
        return writePhoto(file, Color.RED, new int[]{Color.BLUE, 100, 0, 200, 150}, new int[]{Color.GREEN, 80, 55, 120, 95});
    }

    /** Writes a 200x150 PNG of the background colour with areas {colour, left, top, right, bottom} on it. */
    public static File writePhoto(File file, int background, int[]... areas) throws IOException {
        file.getParentFile().mkdirs();
        writePhoto(new FileOutputStream(file), background, areas);
        return file;
    }

    private static void writePhoto(OutputStream out, int background, int[]... areas) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background);
        Paint paint = new Paint();
        for (int[] area : areas) {
            paint.setColor(area[0]);
            canvas.drawRect(area[1], area[2], area[3], area[4], paint);
        }
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** The view under root that shows this text (buttons wired only by android:onClick have no id). */
    public static View viewWithText(View root, CharSequence text) {
        if (root instanceof TextView && text.toString().contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
