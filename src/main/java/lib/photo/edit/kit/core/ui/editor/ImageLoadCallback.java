/*
 * Supplies bitmaps to the CGE native library whenever a filter config names an image. loadImage
 * opens that name as an asset path and decodes it, and loadImageOK recycles the bitmap once the
 * library calls back with it.
 */
package lib.photo.edit.kit.core.ui.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.wysaid.nativePort.CGENativeLibrary;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the images that CGE filter configs name from the app's assets.
 */
public class ImageLoadCallback implements CGENativeLibrary.LoadImageCallback {
    public final Context context;

    public ImageLoadCallback(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap loadImage(String name, Object arg) {
        // A missing asset or read error yields null rather than throwing, and try-with-resources
        // closes the stream either way.
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void loadImageOK(Bitmap bitmap, Object arg) {
        bitmap.recycle();
    }
}
