package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataPrinoLiaFrame implements BaseData {
    private String maxFrameUrl;
    private String mediumFrameUrl;
    private String mediumPicUrl;
    private String minFrameUrl;
    private String moralFrameUrl;
    private String titleFrameUrl;

    public String getMaxFrameUrl() {
        return maxFrameUrl;
    }

    public void setMaxFrameUrl(String maxFrameUrl) {
        this.maxFrameUrl = maxFrameUrl;
    }

    public String getMediumFrameUrl() {
        return mediumFrameUrl;
    }

    public void setMediumFrameUrl(String mediumFrameUrl) {
        this.mediumFrameUrl = mediumFrameUrl;
    }

    public String getMediumPicUrl() {
        return mediumPicUrl;
    }

    public void setMediumPicUrl(String mediumPicUrl) {
        this.mediumPicUrl = mediumPicUrl;
    }

    public String getMinFrameUrl() {
        return minFrameUrl;
    }

    public void setMinFrameUrl(String minFrameUrl) {
        this.minFrameUrl = minFrameUrl;
    }

    public String getMoralFrameUrl() {
        return moralFrameUrl;
    }

    public void setMoralFrameUrl(String moralFrameUrl) {
        this.moralFrameUrl = moralFrameUrl;
    }

    public String getTitleFrameUrl() {
        return titleFrameUrl;
    }

    public void setTitleFrameUrl(String titleFrameUrl) {
        this.titleFrameUrl = titleFrameUrl;
    }
}
