package com.solrino.base.utils.app;

import android.text.TextUtils;

/**
 * Short text helpers.
 */
public class AppStringUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * At most max characters, a longer text ending in "...".
     */
    public static String ellipsize(String text, int max) {
        if (text == null) {
            return "";
        }
        return text.length() <= max ? text
                : max < 3 ? text.substring(0, max) : text.substring(0, max - 3) + "...";
    }

    /**
     * At most max characters, cut without a mark.
     */
    public static String truncate(String text, int max) {
        if (text == null) {
            return "";
        }
        return text.length() <= max ? text : text.substring(0, max);
    }
}
