package app.editor.pattern;

/**
 * One entry of a pattern list: a drawable (resourceId) or an image file (path), with an optional
 * title.
 */
public class PatternItem {
    public int resourceId;
    public String path;
    public String title;
    public boolean titleVisible;
    public boolean fromFile;

    public PatternItem(int resourceId) {
        this.resourceId = resourceId;
    }

    public PatternItem(String path, String title, boolean titleVisible) {
        this.path = path;
        this.title = title;
        this.titleVisible = titleVisible;
        this.fromFile = true;
    }

    public String getTitle() {
        return title;
    }
}
