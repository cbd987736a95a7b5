package com.ixrotra.tool27.file;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.util.Hashtable;

/**
 * Class containing static factory method to cache and return a Typeface.
 */
public class TypefaceCache {
    /**
     * Hashtable locks each get and put separately. Two threads may both load the same path, and
     * the last put wins.
     */
    private static Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    /**
     * Load typeface from path, or get one from the cache
     *
     * @param path - font relative path
     * @param context - context to load resource from
     * @param source - source of the font (1 for asset, otherwise file)
     * @return - {@link Typeface} Loaded typeface, or null if loading fails
     */
    public static Typeface loadTypeface(String path, Context context, int source) {
        // The cache key is only the path, so an asset and a file with the same path share one
        // entry.
        Typeface typeface = cache.get(path);
        if (typeface == null) {
            try {
                typeface = source == 1 ? Typeface.createFromAsset(context.getAssets(), path) : Typeface.createFromFile(new File(path));
            } catch (Exception ex) {
                // A failure is not cached, so the next call with that path tries loading again.
                return null;
            }
            cache.put(path, typeface);
        }
        return typeface;
    }
}
