package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataGoodsAwakeResp implements BaseData {
    private String display;
    private String frame;
    private boolean awakened;
    private boolean enableAwakeStyle;
    private String picUrl;

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public boolean isAwakened() {
        return awakened;
    }

    public void setAwakened(boolean awakened) {
        this.awakened = awakened;
    }

    public boolean isEnableAwakeStyle() {
        return enableAwakeStyle;
    }

    public void setEnableAwakeStyle(boolean enableAwakeStyle) {
        this.enableAwakeStyle = enableAwakeStyle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
