package com.solrino.data.publish;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class ImgInfo implements BaseData {
    private int height;
    private boolean localImg;
    private boolean uploadFull;
    private String url;
    private int width;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isLocalImg() {
        return localImg;
    }

    public void setLocalImg(boolean localImg) {
        this.localImg = localImg;
    }

    public boolean isUploadFull() {
        return uploadFull;
    }

    public void setUploadFull(boolean uploadFull) {
        this.uploadFull = uploadFull;
    }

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
}
