package com.solrino.data.decor;

import com.solrino.base.network.BaseData;

/**
 * A prop bound to a suit, and the effect it plays.
 */
public class DataBindPropResp implements BaseData {
    private int itemType;
    private long lottieId;

    public int getItemType() {
        return itemType;
    }

    public long getLottieId() {
        return lottieId;
    }
}
