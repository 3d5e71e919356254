package com.solrino.read.page.entities.column;

/** Text drawn on a line from start to end. */
public class TextColumn implements PageColumn {
    private float start;
    private float end;
    private final String charData;

    public TextColumn(float start, float end, String charData) {
        this.start = start;
        this.end = end;
        this.charData = charData;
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

    public String getCharData() {
        return charData;
    }
}
