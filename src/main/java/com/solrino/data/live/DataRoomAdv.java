package com.solrino.data.live;

import com.solrino.base.network.BaseData;

/**
 * The advertising plan behind a room shown as an ad.
 */
public class DataRoomAdv implements BaseData {
    private long entryMessageId;
    private long planId;

    public long getEntryMessageId() {
        return entryMessageId;
    }

    public long getPlanId() {
        return planId;
    }
}
