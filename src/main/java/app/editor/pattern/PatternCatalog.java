/*
 * Holds the built-in pattern drawables and builds PatternItem lists from them or from image files
 * in a directory. defaultIcons holds eight drawable ids, and patternGroups holds six groups of
 * drawables: the first has 16 entries and each of the others has 12. getDefaultPatterns turns the
 * icons into resource-backed items. listPatternFiles turns the images in a folder into file-backed
 * items that share one title.
 */
package app.editor.pattern;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import com.garreza.cam.technology.app.util.AppUtils;

public class PatternCatalog {
    /**
     * Order matters, because getDefaultPatterns reads these by index, keeping index 0 and then
     * continuing from index 2.
     */
    public static final int[] defaultIcons = {
            R.drawable.no_pattern,
            R.drawable.ic_color_pen,
            R.drawable.pattern_icon_g1,
            R.drawable.pattern_icon_g2,
            R.drawable.pattern_icon_g3,
            R.drawable.pattern_icon_g4,
            R.drawable.pattern_icon_g5,
            R.drawable.pattern_icon_g6
    };

    /**
     * Indexed as patternGroups[group][item]; group lengths differ, so bounds must be checked per
     * group, for example item 15 exists only in group 0.
     */
    public static final int[][] patternGroups = {
        {
        R.drawable.pattern_g1_01, R.drawable.pattern_g1_02,
        R.drawable.pattern_g1_03, R.drawable.pattern_g1_04,
        R.drawable.pattern_g1_05, R.drawable.pattern_g1_06,
        R.drawable.pattern_g1_07, R.drawable.pattern_g1_08,
        R.drawable.pattern_g1_09, R.drawable.pattern_g1_10,
        R.drawable.pattern_g1_11, R.drawable.pattern_g1_12,
        R.drawable.pattern_g1_13, R.drawable.pattern_g1_14,
        R.drawable.pattern_g1_15, R.drawable.pattern_g1_16
    },

    {
        R.drawable.pattern_g2_01, R.drawable.pattern_g2_02,
        R.drawable.pattern_g2_03, R.drawable.pattern_g2_04,
        R.drawable.pattern_g2_05, R.drawable.pattern_g2_06,
        R.drawable.pattern_g2_07, R.drawable.pattern_g2_08,
        R.drawable.pattern_g2_09, R.drawable.pattern_g2_10,
        R.drawable.pattern_g2_11, R.drawable.pattern_g2_12
},
    {
        R.drawable.pattern_g3_01, R.drawable.pattern_g3_02,
        R.drawable.pattern_g3_03, R.drawable.pattern_g3_04,
        R.drawable.pattern_g3_05, R.drawable.pattern_g3_06,
        R.drawable.pattern_g3_07, R.drawable.pattern_g3_08,
        R.drawable.pattern_g3_09, R.drawable.pattern_g3_10,
        R.drawable.pattern_g3_11, R.drawable.pattern_g3_12
    },
    {
        R.drawable.pattern_g4_01, R.drawable.pattern_g4_02,
        R.drawable.pattern_g4_03, R.drawable.pattern_g4_04,
        R.drawable.pattern_g4_05, R.drawable.pattern_g4_06,
        R.drawable.pattern_g4_07, R.drawable.pattern_g4_08,
        R.drawable.pattern_g4_09, R.drawable.pattern_g4_10,
        R.drawable.pattern_g4_11, R.drawable.pattern_g4_12
    },
    {
        R.drawable.pattern_g5_01, R.drawable.pattern_g5_02,
        R.drawable.pattern_g5_03, R.drawable.pattern_g5_04,
        R.drawable.pattern_g5_05, R.drawable.pattern_g5_06,
        R.drawable.pattern_g5_07, R.drawable.pattern_g5_08,
        R.drawable.pattern_g5_09, R.drawable.pattern_g5_10,
        R.drawable.pattern_g5_11, R.drawable.pattern_g5_12
    },
    {
        R.drawable.pattern_g6_01, R.drawable.pattern_g6_02,
        R.drawable.pattern_g6_03, R.drawable.pattern_g6_04,
        R.drawable.pattern_g6_05, R.drawable.pattern_g6_06,
        R.drawable.pattern_g6_07, R.drawable.pattern_g6_08,
        R.drawable.pattern_g6_09, R.drawable.pattern_g6_10,
        R.drawable.pattern_g6_11, R.drawable.pattern_g6_12
    }};

    /**
     * Returns a raw ArrayList of PatternItems built with the resource-id constructor; with eight
     * icons it yields seven items, index 0 followed by indexes 2 through 7.
     */
    public static ArrayList getDefaultPatterns() {
        int[] patterns = defaultIcons;
        ArrayList<PatternItem> list = new ArrayList<>();

        list.add(new PatternItem(patterns[0]));

        // the icon at index 1 is skipped
        for (int i = 2; i < patterns.length; i++) {
            list.add(new PatternItem(patterns[i]));
        }

        return list;
    }

    public static ArrayList<PatternItem> listPatternFiles(String directory, String title) {
        ArrayList<PatternItem> models = new ArrayList<>();
        File files = new File(directory);
        File[] fileList = files.listFiles();
        int imageNumber;

        // listFiles returns null when the path is missing or is not a directory; that case and an
        // empty folder both give an empty list rather than null.
        if (fileList == null || fileList.length <= 0) {
            return models;
        }

        // Files are sorted by pathname so the item order is the same on every call, since
        // listFiles guarantees no order.
        Arrays.sort(fileList);

        for (imageNumber = 0; imageNumber < fileList.length; imageNumber++) {
            // Names that AppUtils.isImage rejects are dropped; each kept file becomes a
            // PatternItem with its absolute path, the shared title and false.
            if (AppUtils.isImage(fileList[imageNumber].getName())) {
                models.add(new PatternItem(fileList[imageNumber].getAbsolutePath(), title, false));
            }
        }
        return models;
    }
}
