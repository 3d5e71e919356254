package com.solrino.base.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tells whether a configuration change changed an activity's screen size (rotation, split screen,
 * folding), from the size in dp that each call records for the activity.
 */
public final class ConfigUtils {

    private static final Map<Activity, Point> LAST_SIZES = new WeakHashMap<>();

    private ConfigUtils() {
    }

    /** True when newConfig's screen size differs from the one last recorded for the activity (or none was). */
    public static boolean isScreenSizeChanged(Activity activity, Configuration newConfig) {
        if (activity == null || newConfig == null) {
            return false;
        }
        Point size = new Point(newConfig.screenWidthDp, newConfig.screenHeightDp);
        Point last = LAST_SIZES.put(activity, size);
        return !size.equals(last);
    }
}
