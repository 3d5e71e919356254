package com.solrino.collect.decor.network.data;

import com.solrino.base.network.BaseData;

/**
 * One worn medal: its id and the slot it sits in.
 */
public class DataMedalPosAndId implements BaseData {
    private long contentId;
    private int position;

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
