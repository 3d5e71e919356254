package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * group/check/white/list 的返回；没有调用方读取其 data。
 */
public final class ResponseCheckGroupWhiteList extends BaseResponse<Object> {
}
