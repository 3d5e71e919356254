package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;

/**
 * Wraps the gift ranking of rank/good/list/detail.
 */
public class RespGiftRank implements BaseData {
    private DataGiftRank resp;

    public DataGiftRank getResp() {
        return resp;
    }
}
