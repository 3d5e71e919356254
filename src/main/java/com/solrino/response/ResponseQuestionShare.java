package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * room/share/create 的返回；没有调用方读取其 data。
 */
public final class ResponseQuestionShare extends BaseResponse<Object> {
}
