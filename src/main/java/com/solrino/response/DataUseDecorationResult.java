/*
 * Holds the rewarded goods id together with a list of expired decoration ids.
 */
package com.solrino.response;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * 佩戴装扮的结果
 */
public class DataUseDecorationResult implements BaseData {

    /**
     * 佩戴后奖励的物品 id，0 为没有奖励
     */
    private long goodsId;
    /**
     * 已过期的装扮 id
     */
    private List<Long> expiredResp;

    public long getGoodsId() {
        return goodsId;
    }

    /**
     * Returns the stored list itself, not a copy, and it is null rather than empty when unset.
     */
    public List<Long> getExpiredResp() {
        return expiredResp;
    }
}
