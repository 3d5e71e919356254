package me.nereo.multi_image_selector.image;

import java.io.Serializable;

/**
 * An image on the device, as the picker lists and returns it. checkedOrder is its place in the
 * selection, 0 while unselected.
 */
public class Image implements IMultiTypeSign, Serializable {

    public String path;
    public String name;
    public long time;
    public long size;
    public int width;
    public int height;
    private int checkedOrder;

    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    public Image(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }

    public int getCheckedOrder() {
        return checkedOrder;
    }

    public void setCheckedOrder(int checkedOrder) {
        this.checkedOrder = checkedOrder;
    }

    /** Two images are the same when they have the same path. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Image && path != null && path.equals(((Image) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
