package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * dynamic/share 的返回；没有调用方读取其 data。
 */
public final class ResponseDynamicShare extends BaseResponse<Object> {
}
