package com.solrino.read.page.entities.column;

/** A column on a line from start to end: the positions that every column type keeps. */
public abstract class BaseColumn implements PageColumn {
    private float start;
    private float end;

    protected BaseColumn(float start, float end) {
        this.start = start;
        this.end = end;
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
}
