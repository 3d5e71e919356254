package com.solrino.data.person;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;

/**
 * A user's live room card; communicateStatus 1 means the room is live.
 */
public class DataPersonalCommunicateResp implements BaseData {
    public static final int COMMUNICATE_STATUS_LIVING = 1;

    private int communicateStatus;
    private DataLiveRoomInfo roomResp;

    public int getCommunicateStatus() {
        return communicateStatus;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }
}
