package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * radio/drama/feeding/query 的返回；没有调用方读取其 data。
 */
public final class ResponseRadioDramaFeeding extends BaseResponse<Object> {
}
