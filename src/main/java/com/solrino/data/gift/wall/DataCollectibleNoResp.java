package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;

/**
 * The collectible number of a gift card, when the card has one.
 */
public class DataCollectibleNoResp implements BaseData {
    private boolean isSupportNo;
    private String latestCollectibleNo;

    public boolean isSupportNo() {
        return isSupportNo;
    }

    public String getLatestCollectibleNo() {
        return latestCollectibleNo;
    }
}
