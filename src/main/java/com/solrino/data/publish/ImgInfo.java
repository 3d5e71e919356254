package com.solrino.data.publish;

import com.solrino.base.network.BaseData;

/**
 * A picture of a post or comment: its address and size, and for a picture still being sent, whether it is local and fully uploaded.
 */
public class ImgInfo implements BaseData {
    private String url;
    private int width;
    private int height;
    private boolean isLocalImg;
    private boolean isUploadFull;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isLocalImg() {
        return isLocalImg;
    }

    public void setLocalImg(boolean isLocalImg) {
        this.isLocalImg = isLocalImg;
    }

    public boolean isUploadFull() {
        return isUploadFull;
    }

    public void setUploadFull(boolean isUploadFull) {
        this.isUploadFull = isUploadFull;
    }
}
