package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

/**
 * A past fairy master ranking and the date it covers.
 */
public class DataHistoryFairyMasterRankList implements BaseData {
    private String rankDate;
    private DataSearchAnchorRankList resp;

    public String getRankDate() {
        return rankDate;
    }

    public DataSearchAnchorRankList getResp() {
        return resp;
    }
}
