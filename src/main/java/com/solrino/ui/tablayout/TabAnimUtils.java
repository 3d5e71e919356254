/*
 * Shared interpolator instances and linear-interpolation helpers for tab animations. Because the
 * fields are static and final, each interpolator is created once and reused.
 */
package com.solrino.ui.tablayout;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class TabAnimUtils {
    public static final Interpolator linearInterpolator = new LinearInterpolator();
    public static final Interpolator fastOutSlowInInterpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    public static final Interpolator fastOutLinearInInterpolator = new androidx.interpolator.view.animation.FastOutLinearInInterpolator();
    public static final Interpolator linearOutSlowInInterpolator = new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();
    public static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Linear interpolate between startValue and endValue.
     *
     * @param fraction The fraction of distance to the end value, within the interval
     *                 [0, 1].
     */
    public static float lerp(float startValue, float endValue, float fraction) {
        // A fraction of 0 returns startValue and 1 returns endValue, while fractions outside [0,
        // 1] extrapolate. For example, lerp(10, 20, 0.25) = 12.5.
        return startValue + (fraction * (endValue - startValue));
    }

    public static int lerpInt(int start, int end, float fraction) {
        // Rounds the interpolated step: lerpInt(0, 10, 0.25) gives 3 because 2.5 rounds up, and
        // lerpInt(10, 0, 0.25) gives 8 because -2.5 rounds to -2.
        return start + Math.round(fraction * (end - start));
    }

}
