package com.solrino.data.rank;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * A call going on in an anchor's room: the anchor and how long it has lasted, in seconds.
 */
public class DataRankCall implements BaseData {
    private DataLogin anchorResp;
    private long time;

    public DataLogin getAnchorResp() {
        return anchorResp;
    }

    public long getTime() {
        return time;
    }
}
