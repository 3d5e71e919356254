package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * userrecommend/gashapon/question 的返回；没有调用方读取其 data。
 */
public final class ResponseTestQuestion extends BaseResponse<Object> {
}
