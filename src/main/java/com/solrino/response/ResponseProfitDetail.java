package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * wallet/detail 的返回；没有调用方读取其 data。
 */
public final class ResponseProfitDetail extends BaseResponse<Object> {
}
