/*
 * Reads colors, drawables and strings from the application context held by AppContextHolder.
 * Results therefore follow that context's configuration and not any activity's, and the alias
 * methods forward to these.
 */
package com.solrino.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.shared.AppContextHolder;

/**
 * Resources of the application context by id or name.
 */
public class ResourceUtils2 {

    private static Context context() {
        return AppContextHolder.getInstance().getContext();
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(context(), colorRes);
    }

    public static int resolveColor(int colorRes) {
        return getColor(colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(context(), drawableRes);
    }

    public static String getString(int stringRes) {
        return context().getString(stringRes);
    }

    public static String getString(int stringRes, Object... args) {
        return context().getString(stringRes, args);
    }

    public static String getStringById(int stringRes) {
        return getString(stringRes);
    }

    /**
     * The string resource of that name, or the name itself where there is none.
     */
    public static String getStringByName(String name) {
        Context c = context();
        // getIdentifier returns 0 for an unknown name. A null name skips the lookup and is handled
        // as 0.
        int id = name == null ? 0 : c.getResources().getIdentifier(name, "string", c.getPackageName());
        // For example, "app_name" with a matching string resource gives that resource's text, an
        // unknown "missing_key" gives "missing_key" back, and null stays null.
        return id != 0 ? c.getString(id) : name;
    }
}
