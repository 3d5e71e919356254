package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * short/url/get 的返回；没有调用方读取其 data。
 */
public final class ResponseLinkShare extends BaseResponse<Object> {
}
