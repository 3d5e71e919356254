package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

/**
 * The fairy master ranking: its rows, deadline and rule page.
 */
public class DataFairyMasterRank implements BaseData {
    private DataSearchAnchorRankList resp;
    private String deadline;
    private String ruleUrl;

    public DataSearchAnchorRankList getResp() {
        return resp;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }
}
