/*
 * Reads string resources through a Context, falling back to the context held by AppContextHolder
 * when none is passed, and formats them with the locale from AppConfig.local().
 */
package com.solrino.base.utils;

import android.content.Context;

import app.shared.AppConfig;
import app.shared.AppContextHolder;

public class ResourceUtils {

    public static String getStringById(int id) {
        Context context = AppContextHolder.getInstance().getContext();
        return getStringFromContext(context, id);
    }

    public static String getStringFormatted(int id, Object... args) {
        return String.format(AppConfig.local(), getStringById(id), args);
    }

    public static String getString(int id, Object... args) {
        // With no extra arguments the raw string is returned, so a literal % in it is never run
        // through String.format.
        return args.length == 0 ? getStringById(id) : getStringFormatted(id, args);
    }

    /**
     * A null context is swapped for the AppContextHolder one before the lookup, so a caller can
     * pass a locale-wrapped Context or nothing.
     */
    public static String getStringFromContext(Context context, int resId) {
        if (context == null) {
            context = AppContextHolder.getInstance().getContext();
        }

        return context.getResources().getString(resId);
    }

    public static String formatString(String format, Object... list) {
        return String.format(AppConfig.local(), format, list);
    }

    public static String[] getStringArray2(Context context, int id) {
        if(context == null) {
            context = AppContextHolder.getInstance().getContext();
        }

        return context.getResources().getStringArray(id);
    }
}
