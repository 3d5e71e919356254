package com.solrino.read.page.entities.column;

/** A button on a line from start to end. */
public class ButtonColumn extends BaseColumn {
    public ButtonColumn(float start, float end) {
        super(start, end);
    }
}
