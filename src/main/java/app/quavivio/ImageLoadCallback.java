package app.quavivio;

import android.graphics.Bitmap;

import java.util.List;

import app.quavivio.frame.FrameResource;
import kotlin.Unit;

/**
 * Results arrive through onComplete callbacks instead of return values, so loading can finish
 * later.
 */
public interface ImageLoadCallback {
    void loadBitmap(@oj.d_2 FrameResource image, @oj.d_2 di.l_2<? super Bitmap, Unit> onComplete);
    void loadPath(@oj.d_2 FrameResource image, @oj.d_2 di.l_2<? super String, Unit> onComplete);
    void preloadImages(@oj.d_2 List<FrameResource> images);
}
