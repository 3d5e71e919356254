/*
 * Stores and reads radio-related values in one named preferences file through SpUtils. The
 * overloads without a Context fall back to the application context held by AppContextHolder.
 */
package com.solrino.sharedbox.radio;

import android.content.Context;

import app.shared.AppContextHolder;
import com.solrino.base.utils.SpUtils;

/**
 * 本地缓存相关
 */
public class RadioPrefs {

    /**
     * Every read and write uses this file name, so changing it leaves values saved under the old
     * name unreachable.
     */
    public static final String PREFS_NAME = "PrefsFileAboutRadio";

    public static Object getValue(String key, Object defaultValue) {
        return getValue(AppContextHolder.getInstance().getContext(), key, defaultValue);
    }

    public static Object getValue(Context context, String key, Object defaultValue) {
        // Returned as a plain Object, so callers must cast it to the type they stored.
        Object value = SpUtils.get(context, PREFS_NAME, key, defaultValue);
        return value;
    }

    public static void setValue(String key, Object value) {
        setValue(AppContextHolder.getInstance().getContext(), key, value);
    }

    public static void setValue(Context context, String key, Object value) {
        SpUtils.putToFile(context, PREFS_NAME, key, value);
    }

}
