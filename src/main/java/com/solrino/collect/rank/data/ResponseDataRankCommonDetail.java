package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseResponse;

/**
 * rank/common/detail 的返回
 */
public class ResponseDataRankCommonDetail extends BaseResponse<DataRankCommonDetailList> {
}
