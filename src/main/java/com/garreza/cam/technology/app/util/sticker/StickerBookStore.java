package com.garreza.cam.technology.app.util.sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory list of the user's sticker books; it is saved under "stickerbook" in the
 * "StickerMaker" preferences.
 */
public class StickerBookStore {
    public static List<Object> stickerBooks = new ArrayList<>();
}
