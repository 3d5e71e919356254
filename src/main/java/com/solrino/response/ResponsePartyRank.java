package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * 没有调用方读取其 data。
 */
public final class ResponsePartyRank extends BaseResponse<Object> {
}
