package com.solrino.data.guard;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The ranked fans groups and the rule text of the ranking.
 */
public class DataFansGroupRespList implements BaseData {
    private List<FansGroupResp> fansGroupRespList;
    private List<String> rule;

    public List<FansGroupResp> getFansGroupRespList() {
        return fansGroupRespList;
    }

    public List<String> getRule() {
        return rule;
    }
}
