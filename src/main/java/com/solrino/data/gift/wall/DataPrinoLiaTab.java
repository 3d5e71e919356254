package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataPrinoLiaTab implements BaseData {
    private DataAlbumRaceTierInfo currRaceTierInfo;
    private String desc;
    private String iconUrl;
    private Integer id;
    private boolean allRaceType;
    private boolean lightStatus;
    private String lightFrame;
    private String name;
    private int typeLightCount;
    private int typeTotalCount;
    private String unLightFrame;

    public DataAlbumRaceTierInfo getCurrRaceTierInfo() {
        return currRaceTierInfo;
    }

    public void setCurrRaceTierInfo(DataAlbumRaceTierInfo currRaceTierInfo) {
        this.currRaceTierInfo = currRaceTierInfo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean isAllRaceType() {
        return allRaceType;
    }

    public void setAllRaceType(boolean allRaceType) {
        this.allRaceType = allRaceType;
    }

    public boolean isLightStatus() {
        return lightStatus;
    }

    public void setLightStatus(boolean lightStatus) {
        this.lightStatus = lightStatus;
    }

    public String getLightFrame() {
        return lightFrame;
    }

    public void setLightFrame(String lightFrame) {
        this.lightFrame = lightFrame;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTypeLightCount() {
        return typeLightCount;
    }

    public void setTypeLightCount(int typeLightCount) {
        this.typeLightCount = typeLightCount;
    }

    public int getTypeTotalCount() {
        return typeTotalCount;
    }

    public void setTypeTotalCount(int typeTotalCount) {
        this.typeTotalCount = typeTotalCount;
    }

    public String getUnLightFrame() {
        return unLightFrame;
    }

    public void setUnLightFrame(String unLightFrame) {
        this.unLightFrame = unLightFrame;
    }
}
