package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * search/page/recommend 的返回；没有调用方读取其 data。
 */
public final class ResponseSearchCorrelationResult extends BaseResponse<Object> {
}
