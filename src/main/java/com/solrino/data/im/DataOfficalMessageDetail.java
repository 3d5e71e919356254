/*
 * Holds one official message: its text and the link behind it, a picture with its width and
 * height, and the time it was sent.
 */
package com.solrino.data.im;

import com.solrino.base.network.BaseData;

/**
 * An official message: its text, picture and link.
 */
public class DataOfficalMessageDetail implements BaseData {
    private String content;
    private String contentUrl;
    private String pictureUrl;
    /**
     * Both picture sizes stay 0 until set, and a reader gets those zeros for a message that came
     * without a size.
     */
    private int pictureWidth;
    private int pictureHeight;
    private long sendTime;

    public String getContent() {
        return content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getPictureWidth() {
        return pictureWidth;
    }

    public int getPictureHeight() {
        return pictureHeight;
    }

    public long getSendTime() {
        return sendTime;
    }
}
