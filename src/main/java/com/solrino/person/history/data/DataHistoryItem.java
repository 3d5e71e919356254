package com.solrino.person.history.data;

import com.solrino.base.network.BaseData;

/**
 * One history entry to delete: its content id and business type.
 */
public class DataHistoryItem implements BaseData {
    private long itemId;
    private int bizType;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}
