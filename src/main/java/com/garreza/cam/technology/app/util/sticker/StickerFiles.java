package com.garreza.cam.technology.app.util.sticker;

import java.io.File;

/**
 * File helpers for sticker-pack folders.
 */
public class StickerFiles {

    /** Deletes the file, or the folder with everything in it. */
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
