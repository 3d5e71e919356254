/*
 * An immutable integer rectangle of position and size with value equality, positional component
 * accessors and copy helpers.
 */
package com.solrino.sharedbox.quavivio;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PointRect {
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public PointRect(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
    }

    // region Value支持
    public final int component1() {
        return x;
    }

    public final int component2() {
        return y;
    }

    public final int component3() {
        return width;
    }

    public final int component4() {
        return height;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
    // endregion

    @NotNull
    public final PointRect copy(int x, int y, int w, int h) {
        return new PointRect(x, y, w, h);
    }

    // region Inherited from Any

    @Override
    public int hashCode() {
        // Folds the fields in order with a multiplier of 31, so x=1, y=2, w=3, h=4 gives
        // ((1*31+2)*31+3)*31+4 = 31810; large values wrap by int overflow.
        int hash = 0;
        hash += x;
        hash = hash * 31;
        hash += y;
        hash = hash * 31;
        hash += width;
        hash = hash * 31;
        hash += height;
        return hash;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Equal only to another PointRect whose four fields all match, the same fields hashCode
        // uses.
        if (this == other) {
            return true;
        }
        if (!(other instanceof PointRect)) {
            return false;
        }
        PointRect that = (PointRect) other;
        if (this.x != that.x) {
            return false;
        }
        if (this.y != that.y) {
            return false;
        }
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
        return "PointRect(x=" + x + ", y=" + y + ", w=" + width + ", h=" + height + ')';
    }
    // endregion

    // mask 中置位的参数取 $this 的原值
    public static PointRect copyDefaults(PointRect $this, int x, int y, int w, int h, int mask, Object marker) {
        // Each set bit in mask keeps the current field instead of the argument: bit 1 for x, 2 for
        // y, 4 for width and 8 for height. With mask 5 the result takes x and width from $this,
        // and y and height from the arguments.
        if ((mask & 1) != 0)
            x = $this.x;

        if ((mask & 2) != 0)
            y = $this.y;

        if ((mask & 4) != 0)
            w = $this.width;

        if ((mask & 8) != 0)
            h = $this.height;

        return $this.copy(x, y, w, h);
    }
}
