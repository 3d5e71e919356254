package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * The brand station a user belongs to.
 */
public class UserBrandStationResp implements BaseData {
    private String link;

    public String getLink() {
        return link;
    }
}
