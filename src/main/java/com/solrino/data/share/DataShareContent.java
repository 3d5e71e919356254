package com.solrino.data.share;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataShareContent implements BaseData {
    private String copywriter;
    private String thumbImgPicUrl;
    private String title;
    private String url;

    public String getCopywriter() {
        return copywriter;
    }

    public void setCopywriter(String copywriter) {
        this.copywriter = copywriter;
    }

    public String getThumbImgPicUrl() {
        return thumbImgPicUrl;
    }

    public void setThumbImgPicUrl(String thumbImgPicUrl) {
        this.thumbImgPicUrl = thumbImgPicUrl;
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
}
