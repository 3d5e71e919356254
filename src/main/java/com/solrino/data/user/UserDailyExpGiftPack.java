package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class UserDailyExpGiftPack implements BaseData {
    private String dailyInrExp;
    private String giftPackRespList;
    private String maxExp;

    public String getDailyInrExp() {
        return dailyInrExp;
    }

    public void setDailyInrExp(String dailyInrExp) {
        this.dailyInrExp = dailyInrExp;
    }

    public String getGiftPackRespList() {
        return giftPackRespList;
    }

    public void setGiftPackRespList(String giftPackRespList) {
        this.giftPackRespList = giftPackRespList;
    }

    public String getMaxExp() {
        return maxExp;
    }

    public void setMaxExp(String maxExp) {
        this.maxExp = maxExp;
    }
}
