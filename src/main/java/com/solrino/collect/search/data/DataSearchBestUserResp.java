package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * The best-matching user block of a search.
 */
public class DataSearchBestUserResp implements BaseData {
    /** The user who best matches the word. */
    private DataLogin userResp;

    public DataLogin getUserResp() {
        return userResp;
    }
}
