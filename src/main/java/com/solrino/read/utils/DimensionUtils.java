/*
 * Converts dp and sp values to pixels using the display metrics of the app-wide context from
 * AppContextHolder.
 */
package com.solrino.read.utils;

import android.util.TypedValue;

import app.shared.AppContextHolder;

public final class DimensionUtils {

    public static final float dpToPx(float dp) {
        float value = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                AppContextHolder.Companion.getInstance().getContext().getResources().getDisplayMetrics()
        );
        return value;
    }

    public static final int dpToPxInt(int dp) {
        // The cast truncates toward zero: 3 dp at density 1.5 gives 4.5 px and returns 4.
        return (int) dpToPx(dp);
    }

    /**
     * Unlike dp, sp also applies the font scale, so the result follows the user's text size
     * setting.
     */
    public static final float spToPx(float sp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                sp,
                AppContextHolder.Companion.getInstance().getContext().getResources().getDisplayMetrics()
        );
    }

    public static final int spToPxInt(int sp) {
        return (int) spToPx(sp);
    }
}
