/*
 * Describes one tab of the rankings and, through subList, its own sub-tabs, so tabs form a tree of
 * this same type. uiType and rankType are raw ints to be compared with the constants here. Only id
 * and name can be changed after filling.
 */
package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * A tab of the rankings (a sub-list, a banner or a live room ranking), with its sub-tabs.
 */
public class DataRankTabResp implements BaseData {
    /**
     * This class only holds the banner code 999; getUiType returns the raw value to compare
     * against it.
     */
    public static final int UI_TYPE_BANNER = 999;
    public static final int RANK_TYPE_LIVE_ROOM = 1;

    private int id;
    private String name;
    private String desc;
    private String pic;
    private int uiType;
    private int rankType;
    private long bannerId;
    private String bannerLink;
    private int stealthSwitcher;
    /**
     * Sub-tabs of the same type. The list is null, not empty, when the data has none, and nothing
     * here limits how deep they nest.
     */
    private List<DataRankTabResp> subList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getPic() {
        return pic;
    }

    public int getUiType() {
        return uiType;
    }

    public int getRankType() {
        return rankType;
    }

    public long getBannerId() {
        return bannerId;
    }

    public String getBannerLink() {
        return bannerLink;
    }

    public int getStealthSwitcher() {
        return stealthSwitcher;
    }

    public List<DataRankTabResp> getSubList() {
        return subList;
    }

    /**
     * True only for rankType 1. Any other value, including the 0 an absent rankType leaves, gives
     * false.
     */
    public boolean isRankTypeLiveRoom() {
        return rankType == RANK_TYPE_LIVE_ROOM;
    }
}
