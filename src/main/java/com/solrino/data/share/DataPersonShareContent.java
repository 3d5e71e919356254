package com.solrino.data.share;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataPersonShareContent implements BaseData {
    private String otherTemplate;
    private String sharePicUrl;
    private String weiboCopywrite;
    private String weiboTemplate;

    public String getOtherTemplate() {
        return otherTemplate;
    }

    public void setOtherTemplate(String otherTemplate) {
        this.otherTemplate = otherTemplate;
    }

    public String getSharePicUrl() {
        return sharePicUrl;
    }

    public void setSharePicUrl(String sharePicUrl) {
        this.sharePicUrl = sharePicUrl;
    }

    public String getWeiboCopywrite() {
        return weiboCopywrite;
    }

    public void setWeiboCopywrite(String weiboCopywrite) {
        this.weiboCopywrite = weiboCopywrite;
    }

    public String getWeiboTemplate() {
        return weiboTemplate;
    }

    public void setWeiboTemplate(String weiboTemplate) {
        this.weiboTemplate = weiboTemplate;
    }
}
