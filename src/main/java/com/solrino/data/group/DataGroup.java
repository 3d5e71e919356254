/*
 * Carries one group as the server describes it, with its leader as a DataLogin and its two colors
 * as DataNobleClassification values. Only id, name and isJoin have setters, so those three can
 * change on a loaded object while the rest stay as read.
 */
package com.solrino.data.group;

import com.solrino.base.network.BaseData;
import com.solrino.data.noble.DataNobleClassification;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * A group (circle): its look, leader, heat and members, and whether the user has joined it.
 */
public class DataGroup implements BaseData {
    /**
     * Only the value 1 means joined. In isJoinGroup, 0 (the default) and any other value read as
     * not joined.
     */
    public static final int JOINED = 1;

    private int id;
    private String name;
    private String coverPicUrl;
    private String groupDesc;
    private String backGroundPic;
    private String friendTitle;
    private long hotScore;
    private int memberNum;
    /**
     * Kept as an int rather than a boolean. Setting it to JOINED makes isJoinGroup return true,
     * and setting it to 0 makes it return false.
     */
    private int isJoin;
    private DataNobleClassification assistColor;
    private DataNobleClassification themeColor;
    private DataLogin groupLeaderUserResp;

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

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public String getBackGroundPic() {
        return backGroundPic;
    }

    public String getFriendTitle() {
        return friendTitle;
    }

    public long getHotScore() {
        return hotScore;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public DataNobleClassification getAssistColor() {
        return assistColor;
    }

    public DataNobleClassification getThemeColor() {
        return themeColor;
    }

    public DataLogin getGroupLeaderUserResp() {
        return groupLeaderUserResp;
    }

    public boolean isJoinGroup() {
        return isJoin == JOINED;
    }
}
