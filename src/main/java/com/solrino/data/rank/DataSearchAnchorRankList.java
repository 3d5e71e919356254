package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The rows of an anchor ranking.
 */
public class DataSearchAnchorRankList implements BaseData {
    private List<DataAnchorsRank> data;

    public List<DataAnchorsRank> getData() {
        return data;
    }
}
