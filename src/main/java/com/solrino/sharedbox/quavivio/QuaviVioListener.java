package com.solrino.sharedbox.quavivio;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface QuaviVioListener {
    int getFrameCount();
    void onVideoSize(int w, int h);
    /** 播放开始 */
    void onStart();
    /** 播放暂停 */
    void onPause();
    /** 播放恢复 */
    void onResume();
    /** 播放结束 */
    void onEnd();
    /** 播放失败 */
    void onFailure();
    /**
     * Any of the three frame arrays may be null.
     */
    void onFrameData(int w, int h, @Nullable byte[] rgb, @Nullable byte[] alpha, @Nullable byte[] mixed);
    void onDestroy();
    void setListener(@NotNull AnimConfig config);

    /**
     * Static forwarders into QuaviVioCallbacks. The origin array is passed on as the extra
     * frame. Since the callbacks are empty, calling these has no effect on the listener.
     */
    final class AnimListenerDefaults {

        @Deprecated
        public static void forwardFrame(@NotNull QuaviVioListener self, int width, int height, @Nullable byte[] rgbFrame, @Nullable byte[] alphaFrame, @Nullable byte[] origin) {
            QuaviVioCallbacks.dispatchFrame(self, width, height, rgbFrame, alphaFrame, origin);
        }
        @Deprecated
        public static void forwardSize(@NotNull QuaviVioListener self, int width, int height) {
            QuaviVioCallbacks.dispatchSizeChanged(self, width, height);
        }
    }
}
