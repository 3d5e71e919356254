package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;

/**
 * The result of awakening a gift: the card as it is now and what the awakening brings.
 */
public class DataGiftWake implements BaseData {
    private DataPrinoLiaBigCard giftCardResp;
    private DataGiftAwakeDescResp giftAwakeDescResp;

    public DataPrinoLiaBigCard getGiftCardResp() {
        return giftCardResp;
    }

    public DataGiftAwakeDescResp getGiftAwakeDescResp() {
        return giftAwakeDescResp;
    }
}
