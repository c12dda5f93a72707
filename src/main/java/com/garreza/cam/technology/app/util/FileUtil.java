package com.garreza.cam.technology.app.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns an image Uri from a picker into a file path that BitmapFactory and ExifInterface can read.
 */
public class FileUtil {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // "image:123" names a row of the images table
            String[] parts = DocumentsContract.getDocumentId(uri).split(":");
            // An id without exactly one colon, or with a non-numeric part after it (caught below),
            // leaves path null and falls through to the copy.
            if (parts.length == 2) {
                try {
                    Uri row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            Long.parseLong(parts[1]));
                    path = queryDataColumn(context, row);
                } catch (NumberFormatException ignored) {
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = queryDataColumn(context, uri);
        }
        // A DATA path may name a file this app cannot read, so it is checked before it is
        // returned.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        // No readable file behind the Uri: copy its content to the cache
        return copyToCache(context, uri);
    }

    private static String queryDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // The cursor is closed by try-with-resources. Any runtime failure of the query counts as
        // no path.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column >= 0) {
                    return cursor.getString(column);
                }
            }
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        // Each copy is named by the current millisecond. The .jpg suffix is fixed, whatever the
        // content is.
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, and the loop also stops on 0.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            // Null tells getPath that no path could be had.
            return null;
        }
    }
}
