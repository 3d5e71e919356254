/*
 * Carries what a video shares: the title, the video's link, a thumbnail link, and separate texts
 * for Weibo, for other channels and for the web introduction. Every field has only a getter, so
 * each holds what the object was filled with and stays null when left out.
 */
package com.solrino.data.share;

import com.solrino.base.network.BaseData;

/**
 * What a video shares: title, video link, thumbnail and the texts per channel.
 */
public class DataVideoShare implements BaseData {
    private String title;
    private String videoUrl;
    private String thumbImageUrl;
    private String weiboCopywriter;
    private String otherCopywriter;
    private String introduceH5Copywriter;

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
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
}
