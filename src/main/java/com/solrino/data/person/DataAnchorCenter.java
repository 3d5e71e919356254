/*
 * Holds the anchor's room id, a detail scheme, three counters and two lists of entrances.
 * isSubListEmpty() is the only derived value; no such check exists for mainEntranceList.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The anchor part of the "me" page: live days, new fans, diamonds and the anchor entrances.
 */
public class DataAnchorCenter implements BaseData {
    private long roomId;
    private String detailScheme;
    private int liveDay;
    private int newFansNum;
    /**
     * diamondNum is a long while the other counters are int.
     */
    private long diamondNum;
    private List<DataAnchorEntrance> mainEntranceList;
    private List<DataAnchorEntrance> subEntranceList;

    public long getRoomId() {
        return roomId;
    }

    public String getDetailScheme() {
        return detailScheme;
    }

    public int getLiveDay() {
        return liveDay;
    }

    public int getNewFansNum() {
        return newFansNum;
    }

    public long getDiamondNum() {
        return diamondNum;
    }

    public List<DataAnchorEntrance> getMainEntranceList() {
        return mainEntranceList;
    }

    public List<DataAnchorEntrance> getSubEntranceList() {
        return subEntranceList;
    }

    /**
     * Example: a null subEntranceList and an empty one both give true, so callers need no separate
     * null check.
     */
    public boolean isSubListEmpty() {
        return subEntranceList == null || subEntranceList.isEmpty();
    }
}
