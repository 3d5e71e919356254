package com.solrino.data.rank;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataSearchAnchorRankList implements BaseData {
    private List<DataAnchorsRank> data;

    public List<DataAnchorsRank> getData() {
        return data;
    }

    public void setData(List<DataAnchorsRank> data) {
        this.data = data;
    }
}
