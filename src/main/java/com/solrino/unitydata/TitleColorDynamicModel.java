package com.solrino.unitydata;

/**
 * A post whose title's leading tag is drawn in the accent colour (contentAheadColored).
 */
public class TitleColorDynamicModel extends DynamicModel {
    private boolean contentAheadColored;

    public boolean isContentAheadColored() {
        return contentAheadColored;
    }
}
