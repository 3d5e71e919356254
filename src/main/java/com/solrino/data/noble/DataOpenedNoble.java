package com.solrino.data.noble;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataOpenedNoble implements BaseData {
    private String firstReturn;
    private int level;
    private String name;
    private long picLottieId;
    private String renewReturn;
    private String userNoblePrivilegeList;
    private String waitGoldDesc;

    public String getFirstReturn() {
        return firstReturn;
    }

    public void setFirstReturn(String firstReturn) {
        this.firstReturn = firstReturn;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getPicLottieId() {
        return picLottieId;
    }

    public void setPicLottieId(long picLottieId) {
        this.picLottieId = picLottieId;
    }

    public String getRenewReturn() {
        return renewReturn;
    }

    public void setRenewReturn(String renewReturn) {
        this.renewReturn = renewReturn;
    }

    public String getUserNoblePrivilegeList() {
        return userNoblePrivilegeList;
    }

    public void setUserNoblePrivilegeList(String userNoblePrivilegeList) {
        this.userNoblePrivilegeList = userNoblePrivilegeList;
    }

    public String getWaitGoldDesc() {
        return waitGoldDesc;
    }

    public void setWaitGoldDesc(String waitGoldDesc) {
        this.waitGoldDesc = waitGoldDesc;
    }
}
