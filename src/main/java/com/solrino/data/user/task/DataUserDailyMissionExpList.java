package com.solrino.data.user.task;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdResp;
import com.solrino.data.user.UserDailyExpGiftPack;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataUserDailyMissionExpList implements BaseData {
    private List<DataUserDailyMissionExp> dailyMissionExpList;
    private DataAdResp thirdAdvBeanAssembleResp;
    private UserDailyExpGiftPack userDailyExpGiftPackResp;

    public List<DataUserDailyMissionExp> getDailyMissionExpList() {
        return dailyMissionExpList;
    }

    public void setDailyMissionExpList(List<DataUserDailyMissionExp> dailyMissionExpList) {
        this.dailyMissionExpList = dailyMissionExpList;
    }

    public DataAdResp getThirdAdvBeanAssembleResp() {
        return thirdAdvBeanAssembleResp;
    }

    public void setThirdAdvBeanAssembleResp(DataAdResp thirdAdvBeanAssembleResp) {
        this.thirdAdvBeanAssembleResp = thirdAdvBeanAssembleResp;
    }

    public UserDailyExpGiftPack getUserDailyExpGiftPackResp() {
        return userDailyExpGiftPackResp;
    }

    public void setUserDailyExpGiftPackResp(UserDailyExpGiftPack userDailyExpGiftPackResp) {
        this.userDailyExpGiftPackResp = userDailyExpGiftPackResp;
    }
}
