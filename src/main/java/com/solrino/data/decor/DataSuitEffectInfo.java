package com.solrino.data.decor;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataSuitEffectInfo implements BaseData {
    private String grayPicUrl;
    private String namePicUrl;
    private String picUrl;
    private String previewHalfPicUrl;
    private String previewPicUrl;

    public String getGrayPicUrl() {
        return grayPicUrl;
    }

    public void setGrayPicUrl(String grayPicUrl) {
        this.grayPicUrl = grayPicUrl;
    }

    public String getNamePicUrl() {
        return namePicUrl;
    }

    public void setNamePicUrl(String namePicUrl) {
        this.namePicUrl = namePicUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPreviewHalfPicUrl() {
        return previewHalfPicUrl;
    }

    public void setPreviewHalfPicUrl(String previewHalfPicUrl) {
        this.previewHalfPicUrl = previewHalfPicUrl;
    }

    public String getPreviewPicUrl() {
        return previewPicUrl;
    }

    public void setPreviewPicUrl(String previewPicUrl) {
        this.previewPicUrl = previewPicUrl;
    }
}
