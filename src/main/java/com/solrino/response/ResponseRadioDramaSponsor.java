package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * radio/drama/user/box/office/query 的返回；没有调用方读取其 data。
 */
public final class ResponseRadioDramaSponsor extends BaseResponse<Object> {
}
