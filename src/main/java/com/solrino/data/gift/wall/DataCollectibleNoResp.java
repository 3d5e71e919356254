package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataCollectibleNoResp implements BaseData {
    private boolean supportNo;
    private String latestCollectibleNo;

    public boolean isSupportNo() {
        return supportNo;
    }

    public void setSupportNo(boolean supportNo) {
        this.supportNo = supportNo;
    }

    public String getLatestCollectibleNo() {
        return latestCollectibleNo;
    }

    public void setLatestCollectibleNo(String latestCollectibleNo) {
        this.latestCollectibleNo = latestCollectibleNo;
    }
}
