package com.solrino.data.video;

import com.solrino.base.network.BaseData;

/**
 * The pia show theme of a video.
 */
public class DataVideoTopicContent implements BaseData {
    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
