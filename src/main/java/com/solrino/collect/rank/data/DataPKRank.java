package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;

/**
 * The PK part of a rank detail.
 */
public class DataPKRank implements BaseData {
    private DataPKRankList resp;
    private String historyDate;

    public DataPKRankList getResp() {
        return resp;
    }

    public String getHistoryDate() {
        return historyDate;
    }
}
