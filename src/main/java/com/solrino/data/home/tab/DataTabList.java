/*
 * Holds one menu entry with its label, picture, link, event key and red point flag.
 */
package com.solrino.data.home.tab;

import com.solrino.base.network.BaseData;

/**
 * An entry of the "me" page's menu.
 */
public class DataTabList implements BaseData {
    private int id;
    private String name;
    private String picUrl;
    private String linkUrl;
    private String uxEventKey;
    private boolean isShowRedPoint;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getUxEventKey() {
        return uxEventKey;
    }

    public boolean isShowRedPoint() {
        return isShowRedPoint;
    }

    /**
     * This is the only setter, so the red point is the one part of an entry that can change after
     * it is loaded.
     */
    public void setShowRedPoint(boolean showRedPoint) {
        isShowRedPoint = showRedPoint;
    }
}
