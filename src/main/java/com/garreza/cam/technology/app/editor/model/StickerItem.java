package com.garreza.cam.technology.app.editor.model;

/**
 * A sticker, frame or overlay in a picker list: an asset (type 0, or 3 for an overlay cover) or a
 * file on storage (type 2).
 */
public class StickerItem {
    public static final int TYPE_ASSET = 0;
    public static final int TYPE_FILE = 2;

    public int type;
    /** Resource id of a built-in item, -1 for assets and files. */
    public int id;
    /** Path under assets/. */
    public String thumb;
    /** Absolute file path. */
    public String path;
    public String name;
    /** Category folder the item was listed from. */
    public String folderName;

    /** An asset under assets/, e.g. "stickers/animals/cat.png". */
    public StickerItem(int id, String thumb) {
        this.type = TYPE_ASSET;
        this.id = id;
        this.thumb = thumb;
    }

    /** A file on storage. */
    public StickerItem(String path, String name, String thumb, String folderName) {
        this.type = TYPE_FILE;
        this.id = -1;
        this.path = path;
        this.name = name;
        this.thumb = thumb;
        this.folderName = folderName;
    }
}
