package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseResponse;

/**
 * 守护榜与直播间统计榜的返回
 */
public class ResponseGuardRankingList extends BaseResponse<DataGuardRankingList> {
}
