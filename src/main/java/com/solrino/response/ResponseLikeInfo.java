package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * content/like 的返回；没有调用方读取其 data。
 */
public final class ResponseLikeInfo extends BaseResponse<Object> {
}
