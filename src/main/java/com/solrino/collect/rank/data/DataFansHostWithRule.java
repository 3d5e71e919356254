package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.guard.FansGroupResp;

/**
 * The anchor's fans group with its rules.
 */
public class DataFansHostWithRule implements BaseData {
    private FansGroupResp fansGroupResp;

    public FansGroupResp getFansGroupResp() {
        return fansGroupResp;
    }
}
