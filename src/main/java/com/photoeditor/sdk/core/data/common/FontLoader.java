package com.photoeditor.sdk.core.data.common;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads typefaces from the app's assets by path (e.g. "font_text/x.ttf") and keeps each one.
 */
public class FontLoader {
    public static final Map<String, Typeface> cache = new HashMap<>();

    /** The typeface at the asset path, or null when the context is gone or the font won't load. */
    public static Typeface load(Context context, String path) {
        if (context == null || path == null) {
            return null;
        }
        synchronized (cache) {
            Typeface typeface = cache.get(path);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), path);
                } catch (RuntimeException e) {
                    return null;
                }
                cache.put(path, typeface);
            }
            return typeface;
        }
    }
}
