/*
 * Forwards screen-class checks to DeviceUtils and screen sizes and dp conversions to DensityUtils,
 * adding no logic of its own. Overloads that take a Context pass it straight through.
 */
package com.solrino.base.utils;

import android.content.Context;

import com.solrino.base.utils.device.DeviceUtils;

/**
 * Screen size and class queries.
 */
public class ScreenUtils {

    public static boolean isLargeScreen(Context context) {
        return DeviceUtils.isLargeScreen(context);
    }

    public static boolean hasNotch(Context context) {
        return DeviceUtils.hasNotch(context);
    }

    public static int getScreenWidth() {
        return DensityUtils.getScreenWidth();
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DensityUtils.getScreenHeight(context);
    }

    public static int dp2px(int dp) {
        return DensityUtils.dp2px(dp);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }
}
