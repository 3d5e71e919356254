package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * user/present/activity 的返回；没有调用方读取其 data。
 */
public final class ResponsePresentAct extends BaseResponse<Object> {
}
