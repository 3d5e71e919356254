package com.solrino.person.utils;

import android.content.Context;

import com.solrino.base.utils.SpUtils;

/**
 * The personal pages' own preferences file, kept apart from the app-wide SpUtils store.
 */
public final class PersonalPrefs {
    private static final String FILE = "personal_prefs";

    private PersonalPrefs() {
    }

    public static <T> T get(Context context, String key, T defaultValue) {
        return SpUtils.getFromFile(context, FILE, key, defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        SpUtils.putToFile(context, FILE, key, value);
    }
}
