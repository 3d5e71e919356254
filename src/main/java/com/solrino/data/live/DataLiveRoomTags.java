package com.solrino.data.live;

import com.solrino.base.network.BaseData;

/**
 * The left and right corner tags of a room card.
 */
public class DataLiveRoomTags implements BaseData {
    private DataLiveRoomTagInfo leftIconResp;
    private DataLiveRoomTagInfo rightIconResp;

    public DataLiveRoomTagInfo getLeftIconResp() {
        return leftIconResp;
    }

    public DataLiveRoomTagInfo getRightIconResp() {
        return rightIconResp;
    }
}
