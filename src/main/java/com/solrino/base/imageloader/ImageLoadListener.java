package com.solrino.base.imageloader;

import androidx.annotation.Nullable;

/**
 * Both callbacks return false by default, which means the event was not handled.
 */
public abstract class ImageLoadListener<R> {

    // if return true, it means it has been handled.
    public boolean onLoadFailed(@Nullable Exception e) {
        return false;
    }

    // if return true, it means it has been handled.
    public boolean onResourceReady(R resource) {
        return false;
    }

    /**
     * Told the source size of an image that was loaded into a view (null when the loaded resource
     * has none), before onResourceReady.
     */
    public void onImageLoaded(@Nullable UxinImageInfo info) {
    }

}
