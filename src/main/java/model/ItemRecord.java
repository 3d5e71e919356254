/*
 * Mutable record of kind, size and label, with an index that starts at 0 and the constructor never
 * sets.
 */
package model;

public class ItemRecord {
    public static final int VERSION = 1;
    /**
     * 类型
     */
    public int kind;
    /**
     * 尺寸
     */
    public int size;
    /**
     * 标签
     */
    public String label;
    /**
     * 索引
     */
    public int index = 0;

    public ItemRecord(int kind, int size, String label) {
        this.kind = kind;
        this.size = size;
        this.label = label;
    }
}
