package com.solrino.data.person;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdResp;
import com.solrino.data.user.DataPassword;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataPersonalCenter implements BaseData {
    private String communicateResp;
    private DataPassword data;
    private String giftCardResp;
    private boolean success;
    private String liveCard;
    private String openMemberTextResp;
    private String shortcutList;
    private List<Object> tabList;
    private DataAdResp thirdAdvBeanAssembleResp;
    private String userCenterResp;
    private DataLogin userResp;

    public String getCommunicateResp() {
        return communicateResp;
    }

    public void setCommunicateResp(String communicateResp) {
        this.communicateResp = communicateResp;
    }

    public DataPassword getData() {
        return data;
    }

    public void setData(DataPassword data) {
        this.data = data;
    }

    public String getGiftCardResp() {
        return giftCardResp;
    }

    public void setGiftCardResp(String giftCardResp) {
        this.giftCardResp = giftCardResp;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getLiveCard() {
        return liveCard;
    }

    public void setLiveCard(String liveCard) {
        this.liveCard = liveCard;
    }

    public String getOpenMemberTextResp() {
        return openMemberTextResp;
    }

    public void setOpenMemberTextResp(String openMemberTextResp) {
        this.openMemberTextResp = openMemberTextResp;
    }

    public String getShortcutList() {
        return shortcutList;
    }

    public void setShortcutList(String shortcutList) {
        this.shortcutList = shortcutList;
    }

    public List<Object> getTabList() {
        return tabList;
    }

    public void setTabList(List<Object> tabList) {
        this.tabList = tabList;
    }

    public DataAdResp getThirdAdvBeanAssembleResp() {
        return thirdAdvBeanAssembleResp;
    }

    public void setThirdAdvBeanAssembleResp(DataAdResp thirdAdvBeanAssembleResp) {
        this.thirdAdvBeanAssembleResp = thirdAdvBeanAssembleResp;
    }

    public String getUserCenterResp() {
        return userCenterResp;
    }

    public void setUserCenterResp(String userCenterResp) {
        this.userCenterResp = userCenterResp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }
}
