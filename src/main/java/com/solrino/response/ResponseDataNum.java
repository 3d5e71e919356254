package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * radio/drama/query/hongdou/refund, radio/drama/refund 的返回
 */
public final class ResponseDataNum extends BaseResponse<DataNum> {
}
