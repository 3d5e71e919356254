package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseResponse;

/**
 * rank/good/list/detail 的返回
 */
public class ResponseGiftRank extends BaseResponse<RespGiftRank> {
}
