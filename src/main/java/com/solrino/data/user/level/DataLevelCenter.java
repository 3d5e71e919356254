package com.solrino.data.user.level;

import com.solrino.base.network.BaseData;
import com.solrino.data.user.DataMasterStaff;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataLevelCenter implements BaseData {
    private String data;
    private List<DataMasterStaff> dramaMasterStaffRespList;
    private int dynamicType;
    private String headPortraitUrl;
    private String identifyLevelResp;
    private boolean authKVip;
    private boolean dramaMaster;
    private boolean followed;
    private boolean getNewHonor;
    private DataLevelInfo levelInfo;
    private String liveCardResp;
    private String nickname;
    private String passerActivityResp;
    private List<String> radioDramaMusicianResp;
    private String remarkName;
    private String staffRecruitmentResp;
    private String tabList;
    private String userBrandStationResp;
    private String userResp;
    private String vipInfo;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<DataMasterStaff> getDramaMasterStaffRespList() {
        return dramaMasterStaffRespList;
    }

    public void setDramaMasterStaffRespList(List<DataMasterStaff> dramaMasterStaffRespList) {
        this.dramaMasterStaffRespList = dramaMasterStaffRespList;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public String getIdentifyLevelResp() {
        return identifyLevelResp;
    }

    public void setIdentifyLevelResp(String identifyLevelResp) {
        this.identifyLevelResp = identifyLevelResp;
    }

    public boolean isAuthKVip() {
        return authKVip;
    }

    public void setAuthKVip(boolean authKVip) {
        this.authKVip = authKVip;
    }

    public boolean isDramaMaster() {
        return dramaMaster;
    }

    public void setDramaMaster(boolean dramaMaster) {
        this.dramaMaster = dramaMaster;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isGetNewHonor() {
        return getNewHonor;
    }

    public void setGetNewHonor(boolean getNewHonor) {
        this.getNewHonor = getNewHonor;
    }

    public DataLevelInfo getLevelInfo() {
        return levelInfo;
    }

    public void setLevelInfo(DataLevelInfo levelInfo) {
        this.levelInfo = levelInfo;
    }

    public String getLiveCardResp() {
        return liveCardResp;
    }

    public void setLiveCardResp(String liveCardResp) {
        this.liveCardResp = liveCardResp;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPasserActivityResp() {
        return passerActivityResp;
    }

    public void setPasserActivityResp(String passerActivityResp) {
        this.passerActivityResp = passerActivityResp;
    }

    public List<String> getRadioDramaMusicianResp() {
        return radioDramaMusicianResp;
    }

    public void setRadioDramaMusicianResp(List<String> radioDramaMusicianResp) {
        this.radioDramaMusicianResp = radioDramaMusicianResp;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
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

    public String getUserBrandStationResp() {
        return userBrandStationResp;
    }

    public void setUserBrandStationResp(String userBrandStationResp) {
        this.userBrandStationResp = userBrandStationResp;
    }

    public String getUserResp() {
        return userResp;
    }

    public void setUserResp(String userResp) {
        this.userResp = userResp;
    }

    public String getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(String vipInfo) {
        this.vipInfo = vipInfo;
    }
}
