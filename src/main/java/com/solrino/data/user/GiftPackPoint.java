package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class GiftPackPoint implements BaseData {
    private int drawStatus;
    private String giftPackExp;
    private int giftPackType;

    public int getDrawStatus() {
        return drawStatus;
    }

    public void setDrawStatus(int drawStatus) {
        this.drawStatus = drawStatus;
    }

    public String getGiftPackExp() {
        return giftPackExp;
    }

    public void setGiftPackExp(String giftPackExp) {
        this.giftPackExp = giftPackExp;
    }

    public int getGiftPackType() {
        return giftPackType;
    }

    public void setGiftPackType(int giftPackType) {
        this.giftPackType = giftPackType;
    }
}
