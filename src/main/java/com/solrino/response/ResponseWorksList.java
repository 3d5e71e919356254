package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * user/works/list 的返回；没有调用方读取其 data。
 */
public final class ResponseWorksList extends BaseResponse<Object> {
}
