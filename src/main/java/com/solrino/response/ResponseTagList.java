package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * room/tag/list 的返回；没有调用方读取其 data。
 */
public final class ResponseTagList extends BaseResponse<Object> {
}
