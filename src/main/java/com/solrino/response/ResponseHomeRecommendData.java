package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * index/choice 的返回；没有调用方读取其 data。
 */
public final class ResponseHomeRecommendData extends BaseResponse<Object> {
}
