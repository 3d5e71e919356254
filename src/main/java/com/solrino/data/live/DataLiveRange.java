package com.solrino.data.live;

import com.solrino.base.network.BaseData;

/**
 * One visibility choice for a live room: its type and label.
 */
public class DataLiveRange implements BaseData {
    private int type;
    private String text;

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
