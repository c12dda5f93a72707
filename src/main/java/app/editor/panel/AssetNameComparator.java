/*
 * Case-insensitive alphabetical ordering of asset folder names through one shared instance.
 */
package app.editor.panel;

import java.util.Comparator;

/**
 * Orders asset folder names alphabetically, ignoring case.
 */
public final class AssetNameComparator implements Comparator<String> {

    /**
     * Stateless, so one instance serves every sort.
     */
    public static final AssetNameComparator INSTANCE = new AssetNameComparator();

    private AssetNameComparator() {
    }

    @Override
    public int compare(String first, String second) {
        // A null name throws NullPointerException.
        return first.compareToIgnoreCase(second);
    }
}
