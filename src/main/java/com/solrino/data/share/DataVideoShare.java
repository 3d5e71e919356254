package com.solrino.data.share;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataVideoShare implements BaseData {
    private String introduceH5Copywriter;
    private boolean showSaveToPhone;
    private String otherCopywriter;
    private String thumbImageUrl;
    private String title;
    private String videoUrl;
    private String weiboCopywriter;

    public String getIntroduceH5Copywriter() {
        return introduceH5Copywriter;
    }

    public void setIntroduceH5Copywriter(String introduceH5Copywriter) {
        this.introduceH5Copywriter = introduceH5Copywriter;
    }

    public boolean isShowSaveToPhone() {
        return showSaveToPhone;
    }

    public void setShowSaveToPhone(boolean showSaveToPhone) {
        this.showSaveToPhone = showSaveToPhone;
    }

    public String getOtherCopywriter() {
        return otherCopywriter;
    }

    public void setOtherCopywriter(String otherCopywriter) {
        this.otherCopywriter = otherCopywriter;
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

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getWeiboCopywriter() {
        return weiboCopywriter;
    }

    public void setWeiboCopywriter(String weiboCopywriter) {
        this.weiboCopywriter = weiboCopywriter;
    }
}
