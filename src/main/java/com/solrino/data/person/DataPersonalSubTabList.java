package com.solrino.data.person;

import com.solrino.base.network.BaseData;

/**
 * A sub-tab of a user's works, with how many works it holds.
 */
public class DataPersonalSubTabList implements BaseData {
    private int subId;
    private String subName;
    private long quantity;

    public int getSubId() {
        return subId;
    }

    public String getSubName() {
        return subName;
    }

    public long getQuantity() {
        return quantity;
    }
}
