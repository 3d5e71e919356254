package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * novel/tip/create 的返回；没有调用方读取其 data。
 */
public final class ResponseCreateFeed extends BaseResponse<Object> {
}
