package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * wallet/withdraw/account/info 的返回；没有调用方读取其 data。
 */
public final class ResponseBindInfo extends BaseResponse<Object> {
}
