package com.solrino.collect.decor.network.data;

import com.solrino.base.network.BaseData;

/**
 * One picture of a home page background pack. isSelect is 1 for the worn picture, 0 otherwise.
 */
public class DataBackgroundPic implements BaseData {
    private long picId;
    private String previewPic;
    private int isSelect;

    public long getPicId() {
        return picId;
    }

    public String getPreviewPic() {
        return previewPic;
    }

    public boolean isSelect() {
        return isSelect == 1;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
