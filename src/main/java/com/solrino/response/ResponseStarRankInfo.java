package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * star/pamper/list/top 的返回；没有调用方读取其 data。
 */
public final class ResponseStarRankInfo extends BaseResponse<Object> {
}
