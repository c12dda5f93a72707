package com.garreza.cam.technology.app.gallery.chooser.adapter;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * One cell of the gallery chooser: a photo of the MediaStore, or (isAlbum) an album's cover with
 * the album's name and photo count.
 */
public class GalleryImageItem {
    /** Longer side of the bitmap that getBitmap decodes. */
    public static final int MAX_SIZE = 1000;

    public Context context;
    public String name;
    public int count;
    public boolean isAlbum;
    public long imageId;
    /** Rotation in degrees (MediaStore ORIENTATION). */
    public int orientation;
    public String path;
    /** How many times this photo is picked. */
    public int selectedCount;
    public Bitmap bitmap;

    public GalleryImageItem(Context context, String name, int count, boolean isAlbum, long imageId,
                            int orientation, String path) {
        this.context = context;
        this.name = name;
        this.count = count;
        this.isAlbum = isAlbum;
        this.imageId = imageId;
        this.orientation = orientation;
        this.path = path;
    }

    public Uri getUri() {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
    }

    /**
     * The photo, upright and at most MAX_SIZE on its longer side; decoded on the first call and
     * kept, so every call returns the same bitmap. Null if the photo cannot be read.
     */
    public Bitmap getBitmap() {
        if (bitmap != null) {
            return bitmap;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIZE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap decoded = decode(options);
            if (decoded == null) {
                return null;
            }
            float scale = Math.min(1f, (float) MAX_SIZE / Math.max(decoded.getWidth(), decoded.getHeight()));
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(orientation);
            bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    public Bitmap decode(BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(getUri());
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
