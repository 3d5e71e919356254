package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataGiftWake implements BaseData {
    private String giftAwakeDescResp;
    private DataGoodsAwakeResp giftCardResp;
    private String giftLevelConditionResp;

    public String getGiftAwakeDescResp() {
        return giftAwakeDescResp;
    }

    public void setGiftAwakeDescResp(String giftAwakeDescResp) {
        this.giftAwakeDescResp = giftAwakeDescResp;
    }

    public DataGoodsAwakeResp getGiftCardResp() {
        return giftCardResp;
    }

    public void setGiftCardResp(DataGoodsAwakeResp giftCardResp) {
        this.giftCardResp = giftCardResp;
    }

    public String getGiftLevelConditionResp() {
        return giftLevelConditionResp;
    }

    public void setGiftLevelConditionResp(String giftLevelConditionResp) {
        this.giftLevelConditionResp = giftLevelConditionResp;
    }
}
