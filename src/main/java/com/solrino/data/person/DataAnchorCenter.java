package com.solrino.data.person;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataAnchorCenter implements BaseData {
    private int diamondNum;
    private boolean subListEmpty;
    private int liveDay;
    private String mainEntranceList;
    private int newFansNum;
    private String subEntranceList;

    public int getDiamondNum() {
        return diamondNum;
    }

    public void setDiamondNum(int diamondNum) {
        this.diamondNum = diamondNum;
    }

    public boolean isSubListEmpty() {
        return subListEmpty;
    }

    public void setSubListEmpty(boolean subListEmpty) {
        this.subListEmpty = subListEmpty;
    }

    public int getLiveDay() {
        return liveDay;
    }

    public void setLiveDay(int liveDay) {
        this.liveDay = liveDay;
    }

    public String getMainEntranceList() {
        return mainEntranceList;
    }

    public void setMainEntranceList(String mainEntranceList) {
        this.mainEntranceList = mainEntranceList;
    }

    public int getNewFansNum() {
        return newFansNum;
    }

    public void setNewFansNum(int newFansNum) {
        this.newFansNum = newFansNum;
    }

    public String getSubEntranceList() {
        return subEntranceList;
    }

    public void setSubEntranceList(String subEntranceList) {
        this.subEntranceList = subEntranceList;
    }
}
