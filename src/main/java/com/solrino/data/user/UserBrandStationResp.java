package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class UserBrandStationResp implements BaseData {
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
