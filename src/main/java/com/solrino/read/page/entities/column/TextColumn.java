package com.solrino.read.page.entities.column;

/** Text drawn on a line from start to end. */
public class TextColumn extends BaseColumn {
    private final String charData;

    public TextColumn(float start, float end, String charData) {
        super(start, end);
        this.charData = charData;
    }

    public String getCharData() {
        return charData;
    }
}
