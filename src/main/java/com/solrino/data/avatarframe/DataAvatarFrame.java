/*
 * Holds one avatar frame picture url, with a getter and a setter.
 */
package com.solrino.data.avatarframe;

import com.solrino.base.network.BaseData;

/**
 * An avatar frame picture.
 */
public class DataAvatarFrame implements BaseData {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
