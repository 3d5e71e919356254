/*
 * Reads and removes font file paths kept in the private "font_path" shared preferences, keyed by
 * font name; a null name or an unknown font gives null.
 */
package com.solrino.collect.font;

import android.content.Context;
import android.content.SharedPreferences;

import app.shared.AppContextHolder;

/**
 * The stored file path of each downloaded font, by font name.
 */
class FontPathStore {

    private static final String FILE = "font_path";

    private SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    String getPath(String fontName) {
        return fontName == null ? null : prefs().getString(fontName, null);
    }

    void clear(String fontName) {
        // apply writes to disk in the background, but getPath sees the removal at once.
        prefs().edit().remove(fontName).apply();
    }
}
