package com.garreza.cam.technology.app.editor.panel;

import java.util.Comparator;

/**
 * Orders frame file names so that numbered names sort by number ("2.png" before "10.png"), and
 * other names alphabetically.
 */
public final class FrameNameSorter implements Comparator<String> {

    public static final FrameNameSorter BY_NAME = new FrameNameSorter();

    private FrameNameSorter() {
    }

    @Override
    public int compare(String first, String second) {
        Long a = leadingNumber(first);
        Long b = leadingNumber(second);
        if (a != null && b != null && !a.equals(b)) {
            return a.compareTo(b);
        }
        return first.compareToIgnoreCase(second);
    }

    private static Long leadingNumber(String name) {
        int end = 0;
        while (end < name.length() && end < 18 && Character.isDigit(name.charAt(end))) {
            end++;
        }
        return end == 0 ? null : Long.parseLong(name.substring(0, end));
    }
}
