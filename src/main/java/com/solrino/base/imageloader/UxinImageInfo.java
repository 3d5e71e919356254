package com.solrino.base.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * The size of a loaded image as its source gives it, before the view scales it.
 */
public class UxinImageInfo {

    private final int srcWidth;
    private final int srcHeight;

    public UxinImageInfo(int srcWidth, int srcHeight) {
        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;
    }

    public int getSrcWidth() {
        return srcWidth;
    }

    public int getSrcHeight() {
        return srcHeight;
    }

    /** The size of a loaded Drawable or Bitmap; null for any other resource. */
    static UxinImageInfo of(Object resource) {
        if (resource instanceof Drawable) {
            Drawable drawable = (Drawable) resource;
            return new UxinImageInfo(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        if (resource instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) resource;
            return new UxinImageInfo(bitmap.getWidth(), bitmap.getHeight());
        }
        return null;
    }
}
