/*
 * Holds a chat picture's url and its width and height. Only the url can be changed after the
 * object is filled.
 */
package com.solrino.data.chat;

import com.solrino.base.network.BaseData;

/**
 * A picture sent in a chat.
 */
public class DataChatImgMsgContent implements BaseData {
    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
