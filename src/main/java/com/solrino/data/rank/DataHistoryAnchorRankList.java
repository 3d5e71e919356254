/*
 * Pairs a past anchor ranking with the date it covers. The rows sit one level down, in the
 * DataSearchAnchorRankList that getRankList returns.
 */
package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

/**
 * A past anchor ranking.
 */
public class DataHistoryAnchorRankList implements BaseData {
    private String rankDate;
    private DataSearchAnchorRankList rankList;

    public String getRankDate() {
        return rankDate;
    }

    public DataSearchAnchorRankList getRankList() {
        return rankList;
    }
}
