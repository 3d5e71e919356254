package com.solrino.data.share;

import com.solrino.base.network.BaseData;

/**
 * What a live room or post shares: title, link, thumbnail, the texts per channel, and whether saving to the phone is offered.
 */
public class DataShareInfo implements BaseData {
    private String title;
    private String url;
    private String thumbImageUrl;
    private String weiboCopywriter;
    private String otherCopywriter;
    private String introduceH5Copywriter;
    private boolean isShowSaveToPhone = true;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public String getWeiboCopywriter() {
        return weiboCopywriter;
    }

    public String getOtherCopywriter() {
        return otherCopywriter;
    }

    public String getIntroduceH5Copywriter() {
        return introduceH5Copywriter;
    }

    public boolean isShowSaveToPhone() {
        return isShowSaveToPhone;
    }

    public void setShowSaveToPhone(boolean isShowSaveToPhone) {
        this.isShowSaveToPhone = isShowSaveToPhone;
    }
}
