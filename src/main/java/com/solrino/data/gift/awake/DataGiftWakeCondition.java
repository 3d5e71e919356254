/*
 * Groups a card, its level and race requirements and a list of privileges into one object. The
 * card is a DataPrinoLiaBigCard, the same type DataGiftWake carries, so both results share one
 * card shape.
 */
package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;

import java.util.List;

/**
 * What awakening a gift needs (level and race fragments) and the privileges it gives.
 */
public class DataGiftWakeCondition implements BaseData {
    private DataPrinoLiaBigCard giftCardResp;
    private DataGiftLevelConditionResp giftLevelConditionResp;
    /**
     * This is a single race requirement object, not a list, unlike the privileges below it.
     */
    private DataGiftRaceConditionResp giftRaceConditionResp;
    private List<DataGiftAwakePrivilegeResp> giftAwakePrivilegeResp;

    public DataPrinoLiaBigCard getGiftCardResp() {
        return giftCardResp;
    }

    public DataGiftLevelConditionResp getGiftLevelConditionResp() {
        return giftLevelConditionResp;
    }

    public DataGiftRaceConditionResp getGiftRaceConditionResp() {
        return giftRaceConditionResp;
    }

    public List<DataGiftAwakePrivilegeResp> getGiftAwakePrivilegeResp() {
        return giftAwakePrivilegeResp;
    }
}
