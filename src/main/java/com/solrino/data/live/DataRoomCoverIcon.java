package com.solrino.data.live;

import com.solrino.base.network.BaseData;

/**
 * An icon on a room cover, with its size in pixels at 3x.
 */
public class DataRoomCoverIcon implements BaseData {
    private String iconUrl;
    private int width;
    private int height;

    public String getIconUrl() {
        return iconUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
