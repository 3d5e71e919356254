package com.solrino.data.user;

import com.solrino.base.network.BaseData;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;

/**
 * A response part as the app reads it from the server.
 */
public class UserHonorResp implements BaseData {
    private DataFansGroupLevelInfoResp fansGroupLevelInfoResp;
    private String fansGroupResp;
    private String iconUrl;
    private int isDisplay;
    private String itemName;
    private String linkUrl;
    private String name;
    private int presentRank;
    private long time;
    private int type;

    public DataFansGroupLevelInfoResp getFansGroupLevelInfoResp() {
        return fansGroupLevelInfoResp;
    }

    public void setFansGroupLevelInfoResp(DataFansGroupLevelInfoResp fansGroupLevelInfoResp) {
        this.fansGroupLevelInfoResp = fansGroupLevelInfoResp;
    }

    public String getFansGroupResp() {
        return fansGroupResp;
    }

    public void setFansGroupResp(String fansGroupResp) {
        this.fansGroupResp = fansGroupResp;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(int isDisplay) {
        this.isDisplay = isDisplay;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPresentRank() {
        return presentRank;
    }

    public void setPresentRank(int presentRank) {
        this.presentRank = presentRank;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
