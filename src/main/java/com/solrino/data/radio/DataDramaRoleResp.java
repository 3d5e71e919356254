/*
 * Holds a drama role's id, name, head picture, level and popularity. The id and popularity are
 * longs and the level is an int; all three read 0 until filled from outside.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

/**
 * A role of a drama with its popularity.
 */
public class DataDramaRoleResp implements BaseData {
    private long id;
    private String name;
    private String headUrl;
    private int level;
    private long popularityValue;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getLevel() {
        return level;
    }

    public long getPopularityValue() {
        return popularityValue;
    }
}
