package com.solrino.data.decor;

import com.solrino.base.network.BaseData;

/**
 * An effect of a suit, with its pictures lit and gray and its previews.
 */
public class DataSuitEffectInfo implements BaseData {
    private String picUrl;
    private String grayPicUrl;
    private String namePicUrl;
    private String previewPicUrl;
    private String previewHalfPicUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public String getGrayPicUrl() {
        return grayPicUrl;
    }

    public String getNamePicUrl() {
        return namePicUrl;
    }

    public String getPreviewPicUrl() {
        return previewPicUrl;
    }

    public String getPreviewHalfPicUrl() {
        return previewHalfPicUrl;
    }
}
