package com.garreza.cam.technology.app.util;

import android.graphics.Matrix;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

public class LayoutMath {

    /** The item at index; a negative index counts from the end (-1 is the last). */
    public static <T> T getItem(List<T> list, int index) {
        return list.get(index < 0 ? list.size() + index : index);
    }

    /** Start of a scaled length centred on center: center - size * scale / divisor. */
    public static float centerOffset(float size, float scale, float divisor, float center) {
        return center - size * scale / divisor;
    }

    /** Gap left when count items of the scaled width share the total width with gaps gaps. */
    public static float spacing(int size, float scale, int count, float total, int gaps) {
        return (total - count * size * scale) / gaps;
    }

    /** Moves the matrix to x and centres the scaled height on centerY. */
    public static void placeVertical(int size, float scale, int divisor, float centerY, Matrix matrix, float x) {
        matrix.postTranslate(x, centerY - size * scale / divisor);
    }

    /** Moves the matrix one scaled width plus x to the right, and to y. */
    public static void placeHorizontal(int size, float scale, float x, Matrix matrix, float y) {
        matrix.postTranslate(size * scale + x, y);
    }

    /** Moves the matrix to x and to the row at height / divisor below top. */
    public static void placeRow(float height, float divisor, float top, Matrix matrix, float x) {
        matrix.postTranslate(x, height / divisor + top);
    }

    /** x after one scaled width, the offset and a margin. */
    public static float clampOffset(int size, float scale, float offset, int margin) {
        return size * scale + offset + margin;
    }

    /** (value - offset) * to / from: 0..from mapped onto 0..to, e.g. 0..100 onto 0..255. */
    public static float mapRange(float value, float to, float from, float offset) {
        return (value - offset) * to / from;
    }

    /** (a - b)^2 + rest: a squared distance whose other axis is already in rest. */
    public static float addSquaredDifference(float a, float b, float rest) {
        return (a - b) * (a - b) + rest;
    }

    /** (a - b) * factor + rest. */
    public static float addScaledDifference(float a, float b, float factor, float rest) {
        return (a - b) * factor + rest;
    }

    /** How far current - rotation + angle is from target, in degrees. */
    public static float snapAngleDelta(float current, float rotation, float angle, float target) {
        return Math.abs(current - rotation + angle - target);
    }

    /** Shows prefix followed by number. */
    public static void setNumberText(int number, String prefix, TextView textView) {
        textView.setText(prefix + number);
    }

    /** Blur radius for a hardness: (max - hardness) * strokeWidth * factor / divisor. */
    public static float scaledRadius(int max, float hardness, float strokeWidth, float factor, int divisor) {
        return (max - hardness) * strokeWidth * factor / divisor;
    }

    /** Sets the seek bar's progress and returns an empty builder for its label. */
    public static StringBuilder withProgress(SeekBar seekBar, int progress) {
        seekBar.setProgress(progress);
        return new StringBuilder();
    }

    /** offset - value * to / from: a value stepped down from offset, e.g. a fading alpha. */
    public static float stepDown(int value, float to, float from, float offset) {
        return offset - value * to / from;
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }
}
