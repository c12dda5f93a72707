package lib.photo.edit.kit.core.util;

import android.os.Environment;

/**
 * Where saved images go: the save folder is created under rootPath (the album lists the same place).
 */
public class StoragePaths {
    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
}
