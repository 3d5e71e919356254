package video;

import android.graphics.Bitmap;

/**
 * 视频帧获取结果回调接口
 */
public interface FrameCallback {
    /**
     * 视频帧获取完成回调
     * @param bitmap 视频帧位图
     */
    void onFrameCaptured(Bitmap bitmap);
}
