package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * dynamic/info/query 的返回；没有调用方读取其 data。
 */
public final class ResponseDynamicInfo extends BaseResponse<Object> {
}
