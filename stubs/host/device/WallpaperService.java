/*
 * Stand-in for the phone's wallpaper service under Robolectric: Robolectric 4.18's own
 * WallpaperManager shadow fails on SDK 35 (it names a class that SDK 36 added). This one keeps
 * the bitmap that was set, as the phone's home screen would show it.
 * Registered for every run in src/test/resources/robolectric.properties.
 */
package device;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperManager.class)
public class WallpaperService {
    /** The wallpaper that was set last. */
    public static Bitmap wallpaper;

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCrop, boolean allowBackup, int which) {
        wallpaper = bitmap;
        return 1;
    }
}
