package com.solrino.data.live;

import com.solrino.base.network.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * The live rooms shown on the search page under a title.
 */
public class DataLivingRoom implements BaseData {
    private String title;
    private List<DataLiving> living;

    public String getTitle() {
        return title;
    }

    public List<DataLiving> getLiving() {
        return living;
    }

    /**
     * The room of each live entry, in order; entries without a room are left out.
     */
    public ArrayList<DataLiveRoomInfo> formatLiveRoomInfo(DataLivingRoom room) {
        ArrayList<DataLiveRoomInfo> list = new ArrayList<>();
        if (room == null || room.getLiving() == null) {
            return list;
        }
        for (DataLiving living : room.getLiving()) {
            if (living != null && living.getRoomResp() != null) {
                list.add(living.getRoomResp());
            }
        }
        return list;
    }
}
