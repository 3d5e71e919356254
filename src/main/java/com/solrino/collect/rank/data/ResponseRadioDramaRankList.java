package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseResponse;

/**
 * rank/drama/common/detail 的返回
 */
public class ResponseRadioDramaRankList extends BaseResponse<DataDramaRankList> {
}
