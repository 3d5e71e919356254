package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.guard.DataGuardRanking;

import java.util.List;

/**
 * A page of guard rankings with the viewer's own row at the bottom.
 */
public class DataGuardRankingList implements BaseData {
    private DataBottomResp bottomResp;
    private List<DataGuardRanking> data;
    private int dataTotal;
    private long totalDiamond;

    public DataBottomResp getBottomResp() {
        return bottomResp;
    }

    public List<DataGuardRanking> getData() {
        return data;
    }

    public int getDataTotal() {
        return dataTotal;
    }

    public long getTotalDiamond() {
        return totalDiamond;
    }
}
