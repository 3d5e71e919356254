/*
 * Immutable width/height pair measured in dp, with value semantics: two instances are equal when
 * both floats match under Float.compare, and the hash combines both fields so equal sizes hash
 * alike.
 */
package com.solrino.sharedbox.ad.core;

import org.jetbrains.annotations.Nullable;
/**
 * 广告尺寸（dp）
 */
public final class AdDpSize {

    private final float width;
    private final float height;

    public AdDpSize(float width, float height) {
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
    public final AdDpSize copy(float width, float height) {
        return new AdDpSize(width, height);
    }

    @Override
    public int hashCode() {
        // Float.hashCode and Float.compare treat edge cases the same way, so NaN sizes are equal
        // and share a hash, while (0.0f, 1) and (-0.0f, 1) are unequal.
        return Float.hashCode(this.width) * 31 + Float.hashCode(this.height);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof AdDpSize)) return false;
        AdDpSize o = (AdDpSize) other;
        if (Float.compare(this.width, o.width) != 0) return false;
        return Float.compare(this.height, o.height) == 0;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String toString() {
        return "AdDpSize(width=" + this.width + ", height=" + this.height + ")";
    }
}
