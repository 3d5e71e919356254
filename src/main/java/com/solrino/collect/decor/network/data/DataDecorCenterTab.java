package com.solrino.collect.decor.network.data;

import com.solrino.base.network.BaseData;

/**
 * One tab of the decor center: its id, name, reminder text and how many items it may wear.
 */
public class DataDecorCenterTab implements BaseData {
    private int tabId;
    private String name;
    private String copyWriter;
    private int limitCount;

    public int getTabId() {
        return tabId;
    }

    public String getName() {
        return name;
    }

    public String getCopyWriter() {
        return copyWriter;
    }

    public int getLimitCount() {
        return limitCount;
    }
}
