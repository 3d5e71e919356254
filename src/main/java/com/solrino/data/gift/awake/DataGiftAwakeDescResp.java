package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataGiftAwakeDescResp implements BaseData {
    private String cardDesc;
    private String iconDesc;
    private String lottieDesc;
    private String supportDesc;

    public String getCardDesc() {
        return cardDesc;
    }

    public void setCardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
    }

    public String getIconDesc() {
        return iconDesc;
    }

    public void setIconDesc(String iconDesc) {
        this.iconDesc = iconDesc;
    }

    public String getLottieDesc() {
        return lottieDesc;
    }

    public void setLottieDesc(String lottieDesc) {
        this.lottieDesc = lottieDesc;
    }

    public String getSupportDesc() {
        return supportDesc;
    }

    public void setSupportDesc(String supportDesc) {
        this.supportDesc = supportDesc;
    }
}
