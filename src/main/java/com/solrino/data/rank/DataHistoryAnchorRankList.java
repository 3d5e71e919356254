package com.solrino.data.rank;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataHistoryAnchorRankList implements BaseData {
    private String rankDate;
    private List<DataAnchorsRank> rankList;

    public String getRankDate() {
        return rankDate;
    }

    public void setRankDate(String rankDate) {
        this.rankDate = rankDate;
    }

    public List<DataAnchorsRank> getRankList() {
        return rankList;
    }

    public void setRankList(List<DataAnchorsRank> rankList) {
        this.rankList = rankList;
    }
}
