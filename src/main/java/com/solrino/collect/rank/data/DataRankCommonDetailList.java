package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;

/**
 * rank/common/detail: the ranking of one tab.
 */
public class DataRankCommonDetailList implements BaseData {
    private DataPKRank pkRankResp;

    public DataPKRank getPkRankResp() {
        return pkRankResp;
    }
}
