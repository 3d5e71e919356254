/*
 * An immutable width and height pair with value equality, positional component accessors and copy
 * helpers.
 */
package com.solrino.sharedbox.quavivio;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SizeVector {
    private final int width;

    public SizeVector(int w, int h) {
        this.width = w;
        this.height = h;
    }

    public final int component1() {
        return width;
    }

    public final int component2() {
        return height;
    }

    public final int getWidth() {
        return width;
    }

    /**
     * Declared after the getters but assigned in the constructor like width, so its place in the
     * class changes nothing.
     */
    private final int height;

    public final int getHeight() {
        return height;
    }

    @NotNull
    public final SizeVector copy(int w, int h) {
        return new SizeVector(w, h);
    }

    // region Inherited from Any

    @Override
    public int hashCode() {
        // Combines width, then height, with a multiplier of 31, so w=2, h=3 gives 2*31+3 = 65
        // while w=3, h=2 gives 95; order matters.
        int hash = 0;
        hash += width;
        hash = hash * 31;
        hash += height;
        return hash;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SizeVector)) {
            return false;
        }
        SizeVector that = (SizeVector) other;
        if (this.width != that.width) {
            return false;
        }
        if (this.height != that.height) {
            return false;
        }
        return true;
    }

    @NotNull
    @Override
    public String toString() {
        return "RefVec2(w=" + width + ", h=" + height + ')';
    }
    // endregion

    // mask 中置位的参数取 $this 的原值
    public static SizeVector copyDefaults(SizeVector $this, int width, int height, int mask, Object marker) {
        // Bit 1 of mask keeps the current width and bit 2 the current height, so mask 3 returns a
        // copy equal to $this whatever the arguments.
        if ((mask & 1) != 0)
            width = $this.width;

        if ((mask & 2) != 0)
            height = $this.height;

        return $this.copy(width, height);
    }
}
