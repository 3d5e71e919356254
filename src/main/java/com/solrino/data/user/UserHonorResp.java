/*
 * Describes one honor entry of a user. type is an int code compared against values such as
 * TYPE_FANS_GROUP (13), and the two fans-group objects sit beside it. isDisplay has the only
 * setter, so callers can change whether the honor is shown on the object they hold.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.guard.FansGroupResp;

/**
 * An honor of a user: a rank place, a fans group medal or another title, and whether it is shown.
 */
public class UserHonorResp implements BaseData {
    public static final int TYPE_FANS_GROUP = 13;

    private long id;
    private int type;
    private String name;
    private String itemName;
    private String iconUrl;
    private String linkUrl;
    private int presentRank;
    /**
     * time is kept as the String received, and nothing here parses it.
     */
    private String time;
    /**
     * isDisplay is an int flag, not a boolean. setIsDisplay accepts any int without checking it.
     */
    private int isDisplay;
    private FansGroupResp fansGroupResp;
    private DataFansGroupLevelInfoResp fansGroupLevelInfoResp;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getItemName() {
        return itemName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getPresentRank() {
        return presentRank;
    }

    public String getTime() {
        return time;
    }

    public int getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(int isDisplay) {
        this.isDisplay = isDisplay;
    }

    public FansGroupResp getFansGroupResp() {
        return fansGroupResp;
    }

    public DataFansGroupLevelInfoResp getFansGroupLevelInfoResp() {
        return fansGroupLevelInfoResp;
    }
}
