package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataGiftRaceConditionResp implements BaseData {
    private int fragmentId;
    private String name;
    private String picUrl;
    private long raceNeedCount;
    private String stock;

    public int getFragmentId() {
        return fragmentId;
    }

    public void setFragmentId(int fragmentId) {
        this.fragmentId = fragmentId;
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

    public long getRaceNeedCount() {
        return raceNeedCount;
    }

    public void setRaceNeedCount(long raceNeedCount) {
        this.raceNeedCount = raceNeedCount;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
