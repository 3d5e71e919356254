package com.solrino.sharedbox.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * The base layer's unit conversions (com.solrino.base.utils.DensityUtils) with the few extra
 * names that the shared views use. Every value in px comes from the application context's
 * metrics when this class loads.
 */
public class DensityUtils extends com.solrino.base.utils.DensityUtils {

    /** Display density (px per dp). */
    public static float density = dp2pxFloat(1f);

    /** One dp in px, under each name that callers use. */
    public static int oneDp = dpToPx(1);
    public static int BASE_UNIT = oneDp;
    public static int DP_UNIT = oneDp;

    /** Offset in px that moves a compound drawable down to the text's baseline. */
    public static int drawableOffset = oneDp;

    /** No placeholder drawable. */
    public static final int PLACEHOLDER_RES = 0;

    protected DensityUtils() {
    }

    public static int dpIntToPx(int dp) {
        return dpToPx(dp);
    }

    public static int dpToPxInt(float dp) {
        return dpToPx(dp);
    }

    public static float dpToPxF(float dp) {
        return dp2pxFloat(dp);
    }

    /** Width in px of the window that the context shows in, the screen width without a window. */
    public static int getWindowWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return getScreenWidth(context);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
