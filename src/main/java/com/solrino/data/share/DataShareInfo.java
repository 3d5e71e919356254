package com.solrino.data.share;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataShareInfo implements BaseData {
    private String introduceH5Copywriter;
    private boolean isShowSaveToPhone;
    private String otherCopywriter;
    private String showSaveToPhone;
    private String stringExtra;
    private String thumbImageUrl;
    private String title;
    private String url;
    private String weiboCopywriter;

    public String getIntroduceH5Copywriter() {
        return introduceH5Copywriter;
    }

    public void setIntroduceH5Copywriter(String introduceH5Copywriter) {
        this.introduceH5Copywriter = introduceH5Copywriter;
    }

    public boolean isShowSaveToPhone() {
        return isShowSaveToPhone;
    }

    public void setIsShowSaveToPhone(boolean isShowSaveToPhone) {
        this.isShowSaveToPhone = isShowSaveToPhone;
    }

    public String getOtherCopywriter() {
        return otherCopywriter;
    }

    public void setOtherCopywriter(String otherCopywriter) {
        this.otherCopywriter = otherCopywriter;
    }

    public String getShowSaveToPhone() {
        return showSaveToPhone;
    }

    public void setShowSaveToPhone(String showSaveToPhone) {
        this.showSaveToPhone = showSaveToPhone;
    }

    public String getStringExtra() {
        return stringExtra;
    }

    public void setStringExtra(String stringExtra) {
        this.stringExtra = stringExtra;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWeiboCopywriter() {
        return weiboCopywriter;
    }

    public void setWeiboCopywriter(String weiboCopywriter) {
        this.weiboCopywriter = weiboCopywriter;
    }
}
