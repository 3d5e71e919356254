package com.solrino.data.guard;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The ranked fans groups and the rule text of the ranking.
 */
public class DataFansGroupRespList implements BaseData {
    private List<FansGroupResp> fansGroupRespList;
    private String rule;

    public List<FansGroupResp> getFansGroupRespList() {
        return fansGroupRespList;
    }

    public String getRule() {
        return rule;
    }
}
