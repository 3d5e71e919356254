/*
 * Holds one share template: the text, title, thumbnail link and target link, plus a description
 * text and a mini-program link. It can be built empty and filled by setters, or built at once from
 * the four main fields. copywriterDesc and miniprogramUrl have only getters, so they stay null
 * unless the object was filled from data.
 */
package com.solrino.data.share;

import com.solrino.base.network.BaseData;

/**
 * One share template: the text, title, thumbnail and link.
 */
public class DataShareContent implements BaseData {
    private String copywriter;
    private String title;
    private String thumbImgPicUrl;
    private String url;
    private String copywriterDesc;
    private String miniprogramUrl;

    public String getCopywriterDesc() {
        return copywriterDesc;
    }

    public String getMiniprogramUrl() {
        return miniprogramUrl;
    }

    public String getCopywriter() {
        return copywriter;
    }

    public void setCopywriter(String copywriter) {
        this.copywriter = copywriter;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbImgPicUrl() {
        return thumbImgPicUrl;
    }

    public void setThumbImgPicUrl(String thumbImgPicUrl) {
        this.thumbImgPicUrl = thumbImgPicUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Leaves every field null, for filling by setters or from data.
     */
    public DataShareContent() {
    }

    /**
     * Sets only the four main fields, in the order text, title, thumbnail, link. The description
     * and mini-program link stay null.
     */
    public DataShareContent(String copywriter, String title, String thumbImgPicUrl, String url) {
        this.copywriter = copywriter;
        this.title = title;
        this.thumbImgPicUrl = thumbImgPicUrl;
        this.url = url;
    }
}
