/*
 * Immutable width/height pair measured in pixels, the pixel counterpart of AdDpSize, with the same
 * equality and hashing rules.
 */
package com.solrino.sharedbox.ad.core;

import org.jetbrains.annotations.Nullable;
public final class AdPxSize {

    private final float width;
    private final float height;

    public AdPxSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public final float getWidth() {
        return this.width;
    }

    public final float getHeight() {
        return this.height;
    }

    @org.jetbrains.annotations.NotNull
    public final AdPxSize copy(float width, float height) {
        // copy ignores this instance's fields and builds a new size from the two arguments alone.
        return new AdPxSize(width, height);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.width) * 31 + Float.hashCode(this.height);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof AdPxSize)) return false;
        AdPxSize o = (AdPxSize) other;
        // Float.compare is used rather than ==, so NaN equals NaN, which keeps equals consistent
        // with Float.hashCode, and 0.0f and -0.0f count as different.
        if (Float.compare(this.width, o.width) != 0) return false;
        return Float.compare(this.height, o.height) == 0;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String toString() {
        return "AdPxSize(width=" + this.width + ", height=" + this.height + ")";
    }
}
