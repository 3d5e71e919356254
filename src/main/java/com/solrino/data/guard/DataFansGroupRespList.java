package com.solrino.data.guard;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataFansGroupRespList implements BaseData {
    private List<FansGroupResp> fansGroupRespList;
    private String rule;

    public List<FansGroupResp> getFansGroupRespList() {
        return fansGroupRespList;
    }

    public void setFansGroupRespList(List<FansGroupResp> fansGroupRespList) {
        this.fansGroupRespList = fansGroupRespList;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
