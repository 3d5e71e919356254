package com.solrino.data.recommend;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataDynamicFeedFlow implements BaseData {
    private String dynamic;
    private String dynamicText;
    private String playbackVisibility;

    public String getDynamic() {
        return dynamic;
    }

    public void setDynamic(String dynamic) {
        this.dynamic = dynamic;
    }

    public String getDynamicText() {
        return dynamicText;
    }

    public void setDynamicText(String dynamicText) {
        this.dynamicText = dynamicText;
    }

    public String getPlaybackVisibility() {
        return playbackVisibility;
    }

    public void setPlaybackVisibility(String playbackVisibility) {
        this.playbackVisibility = playbackVisibility;
    }
}
