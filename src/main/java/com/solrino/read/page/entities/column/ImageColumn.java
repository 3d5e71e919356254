package com.solrino.read.page.entities.column;

/** An image on a line from start to end; src is its address. */
public class ImageColumn implements PageColumn {
    private float start;
    private float end;
    private final String src;

    public ImageColumn(float start, float end, String src) {
        this.start = start;
        this.end = end;
        this.src = src;
    }

    @Override
    public float getStart() {
        return start;
    }

    @Override
    public void setStart(float value) {
        start = value;
    }

    @Override
    public float getEnd() {
        return end;
    }

    @Override
    public void setEnd(float value) {
        end = value;
    }

    @Override
    public boolean isTouch(float x) {
        return PageColumnHelper.isTouch(this, x);
    }

    public String getSrc() {
        return src;
    }
}
