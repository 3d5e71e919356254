package app.quavivio;

import app.quavivio.frame.FrameResource;

/**
 * Called with the frame resource that an image action was triggered on.
 */
public interface ImageActionCallback {
    void onImageAction(@oj.d_2 FrameResource image);
}
