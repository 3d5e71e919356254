package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseResponse;

/**
 * rank/drama/common/feed/detail 的返回
 */
public class ResponseRadioDramaHistoryRankList extends BaseResponse<DataDramaHistoryRankList> {
}
