/*
 * Holds one gift wall tab as read from the network: its texts and pictures, how many of its items
 * are lit out of the total, its lit and unlit frames and its current race tier. Two checks turn
 * raw values into flags: isAllRaceType compares id with ALL_RACE_TYPE_ID, and isLightStatus
 * compares lightStatus with LIGHT_STATUS_LIT.
 */
package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;

/**
 * A race tab of the gift wall with its lit count and tier; id 0 is the tab of all races.
 */
public class DataPrinoLiaTab implements BaseData {
    /**
     * A long field starts at 0, so a tab whose id was never set also counts as the all-race tab.
     */
    public static final long ALL_RACE_TYPE_ID = 0L;
    public static final int LIGHT_STATUS_LIT = 1;

    private long id;
    private String name;
    private String desc;
    private String iconUrl;
    private String backgroundPicUrl;
    /**
     * This is the lit count out of typeTotalCount, e.g. 3 and 10 for three of ten lit. Both are
     * kept as they arrive, and nothing here checks that the first stays at or below the second.
     */
    private int typeLightCount;
    private int typeTotalCount;
    private int lightStatus;
    private DataPrinoLiaFrame lightFrame;
    private DataPrinoLiaFrame unLightFrame;
    private DataAlbumRaceTierInfo currRaceTierInfo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public int getTypeLightCount() {
        return typeLightCount;
    }

    public int getTypeTotalCount() {
        return typeTotalCount;
    }

    public int getLightStatus() {
        return lightStatus;
    }

    public DataPrinoLiaFrame getLightFrame() {
        return lightFrame;
    }

    public DataPrinoLiaFrame getUnLightFrame() {
        return unLightFrame;
    }

    public DataAlbumRaceTierInfo getCurrRaceTierInfo() {
        return currRaceTierInfo;
    }

    public void setCurrRaceTierInfo(DataAlbumRaceTierInfo currRaceTierInfo) {
        this.currRaceTierInfo = currRaceTierInfo;
    }

    public boolean isAllRaceType() {
        return id == ALL_RACE_TYPE_ID;
    }

    public boolean isLightStatus() {
        return lightStatus == LIGHT_STATUS_LIT;
    }
}
