package app.editor.panel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a background from the assets off the UI thread and shows it in the fragment's preview.
 * The first background loaded also puts the photo on it as a movable sticker.
 */
public class BackgroundLoader implements Runnable {
    public final BackgroundFragment fragment;
    public final String path;

    public BackgroundLoader(BackgroundFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void run() {
        Bitmap background = null;
        try {
            InputStream in = fragment.getContext().getAssets().open(path);
            background = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (background == null) {
            return;
        }
        final Bitmap loaded = background;
        fragment.previewImage.post(new Runnable() {
            @Override
            public void run() {
                fragment.setPreviewBitmap(loaded);
                if (fragment.firstOpen) {
                    fragment.firstOpen = false;
                    fragment.addSticker(fragment.backgroundBitmap, null);
                }
            }
        });
    }
}
