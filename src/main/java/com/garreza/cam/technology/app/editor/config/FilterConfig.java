/*
 * Builds the whole rule list once, in a static block when the class loads. First come six
 * adjustments at four levels each (6 × 4 = 24 rules), then four combined rules for each of the 15
 * unordered pairs (60 more), so names holds 84 rules. A rule's index comes from loop order, so
 * reordering the loops changes which rule each list position gets.
 */
package com.garreza.cam.technology.app.editor.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * CGE filter rules of the filter ("FT") and beauty ("BT") lists, in list order. Each rule is
 * built from adjustments of the CGE rule language.
 */
public class FilterConfig {

    public static final String[] names;

    static {
        List<String> rules = new ArrayList<>();
        float[] levels = {-0.3f, -0.15f, 0.15f, 0.3f};
        String[] adjustments = {"brightness", "contrast", "saturation", "exposure", "hue", "sharpen"};
        for (String adjustment : adjustments) {
            for (float level : levels) {
                rules.add(rule(adjustment, level));
            }
        }
        // Pairs of adjustments give the rest of the list.
        for (int i = 0; i < adjustments.length; i++) {
            for (int j = i + 1; j < adjustments.length; j++) {
                // Levels are picked by index arithmetic mod 4; for brightness (i=0) with contrast
                // (j=1), (0+1)%4 picks -0.15 and (0+2)%4 picks 0.15, giving "@adjust brightness
                // -0.15 @adjust contrast 1.15".
                rules.add(rule(adjustments[i], levels[(i + j) % 4]) + " " + rule(adjustments[j], levels[(i + 2 * j) % 4]));
                rules.add(rule(adjustments[i], levels[(i + j + 1) % 4]) + " " + rule(adjustments[j], levels[(2 * i + j) % 4]));
                rules.add(rule(adjustments[i], levels[(j + 2) % 4]) + " @adjust whitebalance " + String.format(Locale.US, "%.2f", levels[i % 4]) + " 1.0");
                rules.add(rule(adjustments[j], levels[(i + 3) % 4]) + " @adjust vignette 0.1 0.85");
            }
        }
        names = rules.toArray(new String[0]);
    }

    /**
     * Maps a level onto the adjustment's own scale: contrast and saturation centre on 1, hue is
     * multiplied by 180, sharpen becomes 1 + 3 × level, and the others use the level as is. For
     * example, hue at -0.3 gives -54.00 and sharpen at 0.3 gives 1.90.
     */
    private static String rule(String adjustment, float level) {
        float value;
        if (adjustment.equals("contrast") || adjustment.equals("saturation")) {
            value = 1f + level;
        } else if (adjustment.equals("hue")) {
            value = level * 180f;
        } else if (adjustment.equals("sharpen")) {
            value = 1f + level * 3f;
        } else {
            value = level;
        }
        return String.format(Locale.US, "@adjust %s %.2f", adjustment, value);
    }
}
