package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.rank.DataAnchorsRank;

import java.util.List;

/**
 * The ranked anchors of a PK ranking.
 */
public class DataPKRankList implements BaseData {
    private List<DataAnchorsRank> data;

    public List<DataAnchorsRank> getData() {
        return data;
    }
}
