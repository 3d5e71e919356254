package com.solrino.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.shared.AppContextHolder;

/**
 * Strings kept on disk under a file name and a key: each file is a preferences file of its own, so
 * a whole file can be dropped at once. Subclasses read and write JSON with {@link #gson}.
 */
public class DiskCacheUtils {
    protected final Gson gson = new Gson();

    private static SharedPreferences prefs(String fileName) {
        Context context = AppContextHolder.getInstance().getContext();
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String readString(String fileName, String key) {
        return prefs(fileName).getString(key, null);
    }

    public static void writeString(String fileName, String key, String value) {
        prefs(fileName).edit().putString(key, value).apply();
    }

    public static void deleteKey(String fileName, String key) {
        prefs(fileName).edit().remove(key).apply();
    }

    public static void deleteFile(String fileName) {
        prefs(fileName).edit().clear().apply();
    }
}
