package com.solrino.read.page.entities.column;

/** An image on a line from start to end; src is its address. */
public class ImageColumn extends BaseColumn {
    private final String src;

    public ImageColumn(float start, float end, String src) {
        super(start, end);
        this.src = src;
    }

    public String getSrc() {
        return src;
    }
}
