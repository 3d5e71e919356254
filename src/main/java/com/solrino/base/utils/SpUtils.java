/*
 * Reads and writes SharedPreferences values whose type is chosen at run time. Reads branch on the
 * class of the default and writes on the class of the value, and every named overload ends in
 * getFromFile or putToFile. A null context falls back to the application context, a null file name
 * to DEFAULT_FILE, and a null value removes the key.
 */
package com.solrino.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import app.shared.AppContextHolder;

/**
 * Typed values in SharedPreferences: the type of a value is the type of its default (Boolean,
 * Integer, Long, Float, String or a Set of Strings). Calls without a file name use the app's
 * default file.
 */
public class SpUtils {

    public static final String DEFAULT_FILE = "share_data";

    private static SharedPreferences prefs(Context context, String file) {
        // Callers may pass null for either argument; both fall back here instead of failing.
        Context c = context != null ? context : AppContextHolder.getInstance().getContext();
        return c.getSharedPreferences(file == null ? DEFAULT_FILE : file, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getFromFile(Context context, String file, String key, T defaultValue) {
        SharedPreferences sp = prefs(context, file);
        Object value;
        if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Set) {
            // Null is passed so that a missing key returns the caller's own default set. A found
            // set is copied because the platform's returned set must not be modified.
            Set<String> set = sp.getStringSet(key, null);
            value = set == null ? defaultValue : new HashSet<>(set);
        } else {
            // Any other default, null included, reads as a String. For example, a Double default
            // 1.5 gives the stored text or "1.5", so T must be String for such defaults.
            value = sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
        }
        // T is erased, so a type mismatch shows up only where the caller assigns the result.
        return (T) value;
    }

    @SuppressWarnings("unchecked")
    public static void putToFile(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, file).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            // Stored as a string set, so the set's elements must be Strings.
            editor.putStringSet(key, (Set<String>) value);
        } else if (value == null) {
            // A later read of this key then returns the caller's default.
            editor.remove(key);
        } else {
            // Other objects are stored as their String.valueOf text, for example a Double 1.5 as
            // "1.5", and read back only as a String.
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this call already sees the new value.
        editor.apply();
    }

    public static <T> T get(Context context, String key, T defaultValue) {
        return getFromFile(context, null, key, defaultValue);
    }

    public static <T> T get(Context context, String file, String key, T defaultValue) {
        return getFromFile(context, file, key, defaultValue);
    }

    public static <T> T getValue(Context context, String key, T defaultValue) {
        return getFromFile(context, null, key, defaultValue);
    }

    public static <T> T getValue(Context context, String file, String key, T defaultValue) {
        return getFromFile(context, file, key, defaultValue);
    }

    public static <T> T getData(Context context, String key, T defaultValue) {
        return getFromFile(context, null, key, defaultValue);
    }

    public static <T> T getParam(Context context, String key, T defaultValue) {
        return getFromFile(context, null, key, defaultValue);
    }

    public static <T> T getParam(Context context, String file, String key, T defaultValue) {
        return getFromFile(context, file, key, defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        putToFile(context, null, key, value);
    }

    /**
     * The int is boxed to an Integer, so putToFile stores it with putInt.
     */
    public static void putInt(Context context, String key, int value) {
        putToFile(context, null, key, value);
    }

    public static void setParam(Context context, String key, Object value) {
        putToFile(context, null, key, value);
    }

    public static void setParam(Context context, String file, String key, Object value) {
        putToFile(context, file, key, value);
    }

    public static void remove(Context context, String key) {
        // Removes the key only from DEFAULT_FILE.
        prefs(context, null).edit().remove(key).apply();
    }
}
