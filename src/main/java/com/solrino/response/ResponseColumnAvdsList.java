package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * category/advList 的返回；没有调用方读取其 data。
 */
public final class ResponseColumnAvdsList extends BaseResponse<Object> {
}
