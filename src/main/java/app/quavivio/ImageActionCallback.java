/*
 * Single-method callback that hands the implementer a non-null FrameResource to act on.
 */
package app.quavivio;

import app.quavivio.frame.FrameResource;

public interface ImageActionCallback {
    void onImageAction(@org.jetbrains.annotations.NotNull FrameResource image);
}
