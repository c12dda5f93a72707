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

/** Shared setup of the home, album and share job tests. */
public final class HomeJobPhotos {
    private HomeJobPhotos() {
    }

    /** Robolectric 4.18 also lists the files of sub-folders; a phone lists direct children only. */
    @org.robolectric.annotation.Implements(value = android.content.res.AssetManager.class, minSdk = 34)
    public static class DirectAssetList extends org.robolectric.shadows.ShadowArscAssetManager14 {
        @org.robolectric.annotation.Implementation
        protected static String[] nativeList(long ptr, String path) throws IOException {
            java.util.Set<String> names = new java.util.LinkedHashSet<>();
            for (String name : org.robolectric.shadows.ShadowArscAssetManager10.nativeList(ptr, path)) {
                names.add(name.split("/")[0]);
            }
            return names.toArray(new String[0]);
        }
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

    /** Writes a 200x150 PNG: red left half, blue right half, a green square in the middle. */
    public static void writePhoto(OutputStream out) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawColor(Color.RED);
        paint.setColor(Color.BLUE);
        canvas.drawRect(100, 0, 200, 150, paint);
        paint.setColor(Color.GREEN);
        canvas.drawRect(80, 55, 120, 95, paint);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    public static File writePhoto(File file) throws IOException {
        file.getParentFile().mkdirs();
        writePhoto(new FileOutputStream(file));
        return file;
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
