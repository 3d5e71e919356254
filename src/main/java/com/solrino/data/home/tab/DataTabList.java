package com.solrino.data.home.tab;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataTabList implements BaseData {
    private int id;
    private String linkUrl;
    private String name;
    private String picUrl;
    private String uxEventKey;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUxEventKey() {
        return uxEventKey;
    }

    public void setUxEventKey(String uxEventKey) {
        this.uxEventKey = uxEventKey;
    }
}
