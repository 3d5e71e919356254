package com.solrino.data.group;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * A response part as the app reads it from the server.
 */
public class DataGroup implements BaseData {
    private String assistColor;
    private String backGroundPic;
    private String coverPicUrl;
    private String friendTitle;
    private String groupDesc;
    private DataLogin groupLeaderUserResp;
    private int hotScore;
    private long id;
    private int isJoin;
    private boolean joinGroup;
    private int memberNum;
    private String name;
    private String themeColor;

    public String getAssistColor() {
        return assistColor;
    }

    public void setAssistColor(String assistColor) {
        this.assistColor = assistColor;
    }

    public String getBackGroundPic() {
        return backGroundPic;
    }

    public void setBackGroundPic(String backGroundPic) {
        this.backGroundPic = backGroundPic;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public String getFriendTitle() {
        return friendTitle;
    }

    public void setFriendTitle(String friendTitle) {
        this.friendTitle = friendTitle;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public DataLogin getGroupLeaderUserResp() {
        return groupLeaderUserResp;
    }

    public void setGroupLeaderUserResp(DataLogin groupLeaderUserResp) {
        this.groupLeaderUserResp = groupLeaderUserResp;
    }

    public int getHotScore() {
        return hotScore;
    }

    public void setHotScore(int hotScore) {
        this.hotScore = hotScore;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public boolean isJoinGroup() {
        return joinGroup;
    }

    public void setJoinGroup(boolean joinGroup) {
        this.joinGroup = joinGroup;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }
}
