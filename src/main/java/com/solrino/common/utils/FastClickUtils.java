package com.solrino.common.utils;

import android.os.SystemClock;

/**
 * Tells a call that follows the previous one within 500 ms.
 */
public final class FastClickUtils {
    private static final long INTERVAL_MS = 500;
    private static long lastTime = -INTERVAL_MS;

    private FastClickUtils() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastTime < INTERVAL_MS;
        lastTime = now;
        return fast;
    }
}
