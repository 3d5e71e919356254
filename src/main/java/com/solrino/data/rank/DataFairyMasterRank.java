package com.solrino.data.rank;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataFairyMasterRank implements BaseData {
    private String deadline;
    private String rankDate;
    private List<DataAnchorsRank> resp;
    private String ruleUrl;

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getRankDate() {
        return rankDate;
    }

    public void setRankDate(String rankDate) {
        this.rankDate = rankDate;
    }

    public List<DataAnchorsRank> getResp() {
        return resp;
    }

    public void setResp(List<DataAnchorsRank> resp) {
        this.resp = resp;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }
}
