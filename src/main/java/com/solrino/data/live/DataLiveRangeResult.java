package com.solrino.data.live;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The visibility choices for a live room and the one in force.
 */
public class DataLiveRangeResult implements BaseData {
    private int visibilityType;
    private List<DataLiveRange> visibilityList;

    public int getVisibilityType() {
        return visibilityType;
    }

    public List<DataLiveRange> getVisibilityList() {
        return visibilityList;
    }
}
