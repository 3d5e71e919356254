/*
 * Callback for getting a FrameResource asynchronously, either as a Bitmap or as a String path,
 * each passed to an onComplete function of type di.l_2, and for preloading a list of them in one
 * call.
 */
package app.quavivio;

import android.graphics.Bitmap;

import java.util.List;

import app.quavivio.frame.FrameResource;
import kotlin.Unit;

public interface ImageLoadCallback {
    void loadBitmap(@org.jetbrains.annotations.NotNull FrameResource image, @org.jetbrains.annotations.NotNull di.l_2<? super Bitmap, Unit> onComplete);
    void loadPath(@org.jetbrains.annotations.NotNull FrameResource image, @org.jetbrains.annotations.NotNull di.l_2<? super String, Unit> onComplete);
    void preloadImages(@org.jetbrains.annotations.NotNull List<FrameResource> images);
}
