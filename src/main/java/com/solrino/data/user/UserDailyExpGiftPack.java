package com.solrino.data.user;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * Today's experience and the gift packs along the daily bar.
 */
public class UserDailyExpGiftPack implements BaseData {
    private int dailyInrExp;
    private int maxExp;
    private List<GiftPackPoint> giftPackRespList;

    public int getDailyInrExp() {
        return dailyInrExp;
    }

    public int getMaxExp() {
        return maxExp;
    }

    public List<GiftPackPoint> getGiftPackRespList() {
        return giftPackRespList;
    }
}
