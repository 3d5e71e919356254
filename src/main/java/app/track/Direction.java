package app.track;

import oj.d_2;

/**
 * 内容方向
 */
public enum Direction {
    IN("in"),
    OUT("out"),
    INV("");

    @d_2
    private final String value;

    Direction(String value) {
        this.value = value;
    }

    /**
     * Returns the stored value, not the constant name. Use name() to get "INV".
     */
    @d_2
    @Override
    public String toString() {
        return this.value;
    }
}
