package app.editor.pattern;

/**
 * One tile of the fit screen's ratio list. name is a preset ("Portrait", "Story", ...), "0" for
 * the photo's own ratio, or the ratio itself; value is "W:H". width and height give the canvas
 * shape (0 and 0 for the photo's own ratio).
 */
public class RatioItem {
    public String name;
    public String value;
    public int width;
    public int height;

    public RatioItem(String name, String value, int width, int height) {
        this.name = name;
        this.value = value;
        this.width = width;
        this.height = height;
    }
}
