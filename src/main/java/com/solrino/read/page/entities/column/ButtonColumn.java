package com.solrino.read.page.entities.column;

/** A button on a line from start to end. */
public class ButtonColumn implements PageColumn {
    private float start;
    private float end;

    public ButtonColumn(float start, float end) {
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
