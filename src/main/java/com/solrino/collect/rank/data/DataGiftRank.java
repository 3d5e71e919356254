package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.rank.DataAnchorsRank;

import java.util.List;

/**
 * The ranking of one gift: its ranked senders, the last period's top three and their caption.
 */
public class DataGiftRank implements BaseData {
    private List<DataAnchorsRank> rankResp;
    private List<DataAnchorsRank> previousRankResp;
    private String top3Text;

    public List<DataAnchorsRank> getRankResp() {
        return rankResp;
    }

    public List<DataAnchorsRank> getPreviousRankResp() {
        return previousRankResp;
    }

    public String getTop3Text() {
        return top3Text;
    }
}
