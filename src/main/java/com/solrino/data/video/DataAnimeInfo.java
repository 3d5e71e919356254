package com.solrino.data.video;

import com.solrino.base.network.BaseData;

/**
 * The anime a video belongs to.
 */
public class DataAnimeInfo implements BaseData {
    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
