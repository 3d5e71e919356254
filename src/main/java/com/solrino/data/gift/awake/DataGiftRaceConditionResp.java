/*
 * Holds one race fragment requirement as plain fields read through getters.
 */
package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;

/**
 * The race fragments needed to awaken a gift, against those held.
 */
public class DataGiftRaceConditionResp implements BaseData {
    private long fragmentId;
    private String name;
    private String picUrl;
    /**
     * raceNeedCount and stock are separate ints; nothing here compares them, so deciding whether
     * enough fragments are held is left to callers.
     */
    private int raceNeedCount;
    private int stock;

    public long getFragmentId() {
        return fragmentId;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getRaceNeedCount() {
        return raceNeedCount;
    }

    public int getStock() {
        return stock;
    }
}
