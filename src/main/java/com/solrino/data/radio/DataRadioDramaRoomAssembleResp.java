package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;

/**
 * The live room that plays a set.
 */
public class DataRadioDramaRoomAssembleResp implements BaseData {
    private DataLiveRoomInfo roomResp;

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }
}
