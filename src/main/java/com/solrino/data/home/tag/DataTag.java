/*
 * Extends DataGroup with what a tag adds: its type, how it is shown, an icon and link, an honor
 * text, a level, a style, rank values and a fans group level record. Its name and id come from
 * DataGroup, and subclasses such as the bound drama and pia show tags add their own fields on top.
 * isGroup and isCustomerType only compare type with the two constants.
 */
package com.solrino.data.home.tag;

import com.solrino.data.group.DataGroup;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;

/**
 * A tag on a feed item, a user or a drama. It is a group too, so a group tag is passed where a group is read; type says what else it is (-2 pia show, -3 music, -4 group activity, -6 bound drama, ...).
 */
public class DataTag extends DataGroup {
    /**
     * Type 1 is a group and 3 is a customer tag. The default 0 is neither, so a tag whose type was
     * never set makes both checks return false.
     */
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_CUSTOMER = 3;

    private int type;
    private int displayType;
    private int dataStyle;
    private String iconUrl;
    private String link;
    private String honor;
    /**
     * Kept on the tag itself. The level inside fansGroupLevelInfoResp is a separate value, and
     * nothing here keeps the two equal.
     */
    private int level;
    private int styleId;
    private int rankType;
    private int presentRank;
    private DataFansGroupLevelInfoResp fansGroupLevelInfoResp;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getDataStyle() {
        return dataStyle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getHonor() {
        return honor;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public int getPresentRank() {
        return presentRank;
    }

    public void setPresentRank(int presentRank) {
        this.presentRank = presentRank;
    }

    public DataFansGroupLevelInfoResp getFansGroupLevelInfoResp() {
        return fansGroupLevelInfoResp;
    }

    public void setFansGroupLevelInfoResp(DataFansGroupLevelInfoResp fansGroupLevelInfoResp) {
        this.fansGroupLevelInfoResp = fansGroupLevelInfoResp;
    }

    public boolean isGroup() {
        return type == TYPE_GROUP;
    }

    public boolean isCustomerType() {
        return type == TYPE_CUSTOMER;
    }
}
