/*
 * Adds the bound drama's id, cover and title to a DataTag, along with a bizType of its own that is
 * separate from the tag's type field. Every field has a setter, so the tag can be built or filled
 * in on the client as well as read from data.
 */
package com.solrino.data.home.tag;

/**
 * A tag that points at the drama a video is bound to.
 */
public class DataBindDramaTag extends DataTag {
    private int bizType;
    private long radioDramaId;
    private String radioDramaCover;
    private String radioDramaTitle;

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public long getRadioDramaId() {
        return radioDramaId;
    }

    public void setRadioDramaId(long radioDramaId) {
        this.radioDramaId = radioDramaId;
    }

    public String getRadioDramaCover() {
        return radioDramaCover;
    }

    public void setRadioDramaCover(String radioDramaCover) {
        this.radioDramaCover = radioDramaCover;
    }

    public String getRadioDramaTitle() {
        return radioDramaTitle;
    }

    public void setRadioDramaTitle(String radioDramaTitle) {
        this.radioDramaTitle = radioDramaTitle;
    }
}
