package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * The companion block of a search.
 */
public class DataSearchBoyFriendResp implements BaseData {
    /** The companions found. */
    private List<DataLogin> userRespList;

    public List<DataLogin> getUserRespList() {
        return userRespList;
    }
}
