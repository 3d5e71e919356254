package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * group/join/list/simple 的返回；没有调用方读取其 data。
 */
public final class ResponseJoinedGroups extends BaseResponse<Object> {
}
