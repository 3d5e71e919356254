package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;

/**
 * What awakening a gift brings: the effect, icon, card and support texts.
 */
public class DataGiftAwakeDescResp implements BaseData {
    private String lottieDesc;
    private String iconDesc;
    private String cardDesc;
    private String supportDesc;

    public String getLottieDesc() {
        return lottieDesc;
    }

    public String getIconDesc() {
        return iconDesc;
    }

    public String getCardDesc() {
        return cardDesc;
    }

    public String getSupportDesc() {
        return supportDesc;
    }
}
