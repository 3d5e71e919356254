/*
 * Empty default bodies for optional AdListener callbacks, plus $default entry points that forward
 * to them. Only onAdClosed$default acts, by calling back into the listener.
 */
package com.solrino.sharedbox.ad.core;

import android.os.Bundle;

import com.solrino.sharedbox.ad.core.data.AdResult;

import org.jetbrains.annotations.Nullable;
/**
 * {@link AdListener} 部分回调的默认空实现。
 */
public final class AdListenerDefaults {
    public static void onRewardVerify(AdListener listener, boolean verify, int rewardAmount, @Nullable Bundle extras) {
    }

    public static void onAdStart(AdListener listener) {
    }

    public static void onAdDismiss(AdListener listener) {
    }

    public static void onAdExpose(AdListener listener) {
    }

    public static void onRewardVerify$default(AdListener listener, boolean verify, int rewardAmount, Bundle extras) {
        onRewardVerify(listener, verify, rewardAmount, extras);
    }

    public static void onAdStart$default(AdListener listener) {
        onAdStart(listener);
    }

    public static void onAdDismiss$default(AdListener listener) {
        onAdDismiss(listener);
    }

    public static void onAdExpose$default(AdListener listener) {
        onAdExpose(listener);
    }

    /**
     * mask picks which argument falls back to its default: mask 2 turns the call into
     * onAdClosed(adResult, null), while mask 0 passes closeType through unchanged. A non-null
     * handler throws UnsupportedOperationException before the listener is called.
     */
    public static void onAdClosed$default(AdListener listener, AdResult adResult, Integer closeType, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onAdClosed");
        }
        listener.onAdClosed(adResult, (mask & 2) != 0 ? null : closeType);
    }
}
