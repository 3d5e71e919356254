/*
 * Bundles three parts of one response: the mission list, the day's experience and gift-pack state
 * as a UserDailyExpGiftPack, and a DataAdResp. Each part is read through its own getter and is
 * null when it was never set.
 */
package com.solrino.data.user.task;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdResp;
import com.solrino.data.user.UserDailyExpGiftPack;

import java.util.List;

/**
 * The daily missions, today's gift packs and the ads placed among them.
 */
public class DataUserDailyMissionExpList implements BaseData {
    private List<DataUserDailyMissionExp> dailyMissionExpList;
    private UserDailyExpGiftPack userDailyExpGiftPackResp;
    private DataAdResp thirdAdvBeanAssembleResp;

    public List<DataUserDailyMissionExp> getDailyMissionExpList() {
        return dailyMissionExpList;
    }

    public UserDailyExpGiftPack getUserDailyExpGiftPackResp() {
        return userDailyExpGiftPackResp;
    }

    public DataAdResp getThirdAdvBeanAssembleResp() {
        return thirdAdvBeanAssembleResp;
    }
}
