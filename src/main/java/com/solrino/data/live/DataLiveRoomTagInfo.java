package com.solrino.data.live;

import com.solrino.base.network.BaseData;

/**
 * One corner tag of a room card: its name, icon and size.
 */
public class DataLiveRoomTagInfo implements BaseData {
    private String name;
    private String iconUrl;
    private int width;
    private int height;

    public String getName() {
        return name;
    }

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
