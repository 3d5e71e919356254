package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataRankCall implements BaseData {
    private String anchorResp;
    private long time;

    public String getAnchorResp() {
        return anchorResp;
    }

    public void setAnchorResp(String anchorResp) {
        this.anchorResp = anchorResp;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
