/*
 * Holds one hot search word, with getters for every field and a setter only for location. showIcon
 * derives a yes/no from iconType.
 */
package com.solrino.data.common;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.live.DataLiveRoomInfo;

/**
 * A hot search word: the word, its icon and link, and the ad or live room behind it.
 */
public class HotWordDataBean implements BaseData {
    private String hotWord;
    private String url;
    /**
     * An int here, while HotWordReportData keeps iconType as a String, so a value must be
     * converted when it is reported.
     */
    private int iconType;
    private String iconUrl;
    private int width;
    private int height;
    private int location;
    private boolean isBrandAdv;
    private boolean isTrafficCard;
    /**
     * Both references may be null. isBrandAdv and isTrafficCard are separate flags, and nothing
     * here ties them to which of the two objects is set.
     */
    private DataAdvertPlan advPlanResp;
    private DataLiveRoomInfo roomResp;

    public String getHotWord() {
        return hotWord;
    }

    public String getUrl() {
        return url;
    }

    public int getIconType() {
        return iconType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLocation() {
        return location;
    }

    /**
     * The only setter in this class, so location can be changed after the other fields are filled.
     */
    public void setLocation(int location) {
        this.location = location;
    }

    public boolean isBrandAdv() {
        return isBrandAdv;
    }

    public boolean isTrafficCard() {
        return isTrafficCard;
    }

    public DataAdvertPlan getAdvPlanResp() {
        return advPlanResp;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    /**
     * Whether the word shows an icon; iconType 0 shows none.
     */
    public boolean showIcon() {
        // Any non-zero value, including a negative one, counts as showing an icon.
        return iconType != 0;
    }
}
