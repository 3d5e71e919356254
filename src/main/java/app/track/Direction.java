/*
 * Enum whose toString returns its stored value: "in", "out", or, for INV, an empty string.
 */
package app.track;

import org.jetbrains.annotations.NotNull;
/**
 * 内容方向
 */
public enum Direction {
    IN("in"),
    OUT("out"),
    INV("");

    @NotNull
    private final String value;

    Direction(String value) {
        this.value = value;
    }

    @NotNull
    @Override
    public String toString() {
        return this.value;
    }
}
