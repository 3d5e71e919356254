/*
 * Holds how a user's page is shared: one picture link, a Weibo text, and two DataShareContent
 * templates, one for Weibo and one for other channels. Only the two templates have setters, so
 * they can be swapped after filling while the picture and text stay as filled.
 */
package com.solrino.data.share;

import com.solrino.base.network.BaseData;

/**
 * How a user's page is shared: the picture, and the templates for Weibo and other channels.
 */
public class DataPersonShareContent implements BaseData {
    private String sharePicUrl;
    private String weiboCopywrite;
    private DataShareContent weiboTemplate;
    private DataShareContent otherTemplate;

    public String getSharePicUrl() {
        return sharePicUrl;
    }

    public String getWeiboCopywrite() {
        return weiboCopywrite;
    }

    public DataShareContent getWeiboTemplate() {
        return weiboTemplate;
    }

    /**
     * Replaces the Weibo template held here. Nothing checks the value, so passing null clears it.
     */
    public void setWeiboTemplate(DataShareContent weiboTemplate) {
        this.weiboTemplate = weiboTemplate;
    }

    public DataShareContent getOtherTemplate() {
        return otherTemplate;
    }

    public void setOtherTemplate(DataShareContent otherTemplate) {
        this.otherTemplate = otherTemplate;
    }
}
