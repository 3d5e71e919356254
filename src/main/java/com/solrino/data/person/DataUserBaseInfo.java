package com.solrino.data.person;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataUserBaseInfo implements BaseData {
    private int dynamicType;
    private String liveCardResp;
    private String staffRecruitmentResp;
    private String tabList;
    private String userResp;

    public int getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public String getLiveCardResp() {
        return liveCardResp;
    }

    public void setLiveCardResp(String liveCardResp) {
        this.liveCardResp = liveCardResp;
    }

    public String getStaffRecruitmentResp() {
        return staffRecruitmentResp;
    }

    public void setStaffRecruitmentResp(String staffRecruitmentResp) {
        this.staffRecruitmentResp = staffRecruitmentResp;
    }

    public String getTabList() {
        return tabList;
    }

    public void setTabList(String tabList) {
        this.tabList = tabList;
    }

    public String getUserResp() {
        return userResp;
    }

    public void setUserResp(String userResp) {
        this.userResp = userResp;
    }
}
