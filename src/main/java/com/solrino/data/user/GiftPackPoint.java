package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * A gift pack on the daily experience bar; drawStatus 0 not reached, 1 to draw, 2 drawn.
 */
public class GiftPackPoint implements BaseData {
    private int giftPackExp;
    private int giftPackType;
    private int drawStatus;

    public int getGiftPackExp() {
        return giftPackExp;
    }

    public int getGiftPackType() {
        return giftPackType;
    }

    public int getDrawStatus() {
        return drawStatus;
    }
}
