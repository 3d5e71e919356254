/*
 * Wraps an int fixed at construction and readable only through getValue.
 */
package holder;

public class ValueHolder {
    private int value;

    public ValueHolder(int v) {
        this.value = v;
    }

    public int getValue() {
        return value;
    }
}
