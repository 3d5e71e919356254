package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.rank.DataRankTabResp;

import java.util.List;

/**
 * The rank tabs of a rank centre, with the link of its rules page.
 */
public class DataRankTabList implements BaseData {
    private List<DataRankTabResp> list;
    private String ruleUrl;

    public List<DataRankTabResp> getList() {
        return list;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }
}
