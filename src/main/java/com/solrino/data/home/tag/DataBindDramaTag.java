package com.solrino.data.home.tag;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataBindDramaTag implements BaseData {
    private int bizType;
    private String radioDramaCover;
    private long radioDramaId;
    private String radioDramaTitle;
    private int type;

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getRadioDramaCover() {
        return radioDramaCover;
    }

    public void setRadioDramaCover(String radioDramaCover) {
        this.radioDramaCover = radioDramaCover;
    }

    public long getRadioDramaId() {
        return radioDramaId;
    }

    public void setRadioDramaId(long radioDramaId) {
        this.radioDramaId = radioDramaId;
    }

    public String getRadioDramaTitle() {
        return radioDramaTitle;
    }

    public void setRadioDramaTitle(String radioDramaTitle) {
        this.radioDramaTitle = radioDramaTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
