/*
 * Static dispatch points for QuaviVioListener events that route to empty default bodies, so
 * neither dispatch method calls the listener itself.
 */
package com.solrino.sharedbox.quavivio;

import org.jetbrains.annotations.Nullable;

public final class QuaviVioCallbacks {

    // 默认实现，不做任何处理
    public static void defaultFrameData(
            QuaviVioListener listener,
            int w,
            int h,
            @Nullable byte[] rgb,
            @Nullable byte[] alpha,
            @Nullable byte[] extra) {
    }

    // 默认实现，不做任何处理
    public static void defaultVideoSize(QuaviVioListener listener, int w, int h) {
    }

    public static void dispatchFrame(
            QuaviVioListener listener,
            int w,
            int h,
            byte[] rgb,
            byte[] alpha,
            byte[] extra) {
        // Forwards every argument unchanged to defaultFrameData, whose empty body makes this call
        // a no-op.
        defaultFrameData(listener, w, h, rgb, alpha, extra);
    }

    public static void dispatchSizeChanged(QuaviVioListener listener, int w, int h) {
        defaultVideoSize(listener, w, h);
    }
}
