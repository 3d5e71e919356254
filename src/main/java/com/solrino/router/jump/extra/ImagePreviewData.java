package com.solrino.router.jump.extra;

import java.io.Serializable;

/** One image for the image preview screen: its url or local path, and its size in px (0 when unknown). */
public class ImagePreviewData implements Serializable {

    private String path;
    private int width;
    private int height;

    public ImagePreviewData(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
