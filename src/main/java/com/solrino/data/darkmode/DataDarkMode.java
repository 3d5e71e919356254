package com.solrino.data.darkmode;

import com.solrino.base.network.BaseData;

/**
 * The dark mode resource pack: its id, the least client version it needs, its file and when it changed.
 */
public class DataDarkMode implements BaseData {
    private long id;
    private int minVc;
    private String resourceUrl;
    private long updateTime;

    public long getId() {
        return id;
    }

    public int getMinVc() {
        return minVc;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
