/*
 * Carries the viewer's own row under a ranking: user, rank, title, description and difference,
 * read through getters only, since the class has no setters.
 */
package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * The viewer's own row under a ranking.
 */
public class DataBottomResp implements BaseData {
    private DataLogin userResp;
    private int rank;
    private String title;
    private String desc;
    private long difference;

    public DataLogin getUserResp() {
        return userResp;
    }

    public int getRank() {
        return rank;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public long getDifference() {
        return difference;
    }
}
