package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * tag/search 的返回；没有调用方读取其 data。
 */
public final class ResponseSearchTags extends BaseResponse<Object> {
}
