// Stand-in for android-gpuimage-plus (CGE) CGENativeLibrary: no native CGE library is served here.
// It keeps the image-load callback that filter configs would use to read their textures.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {

    /** Loads the images that filter configs name (textures such as curves and lookups). */
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bitmap, Object arg);
    }

    public static LoadImageCallback loadImageCallback;
    public static Object callbackArg;

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        callbackArg = arg;
    }
}
