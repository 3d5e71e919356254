package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * keyword/check/smallvideo 的返回；没有调用方读取其 data。
 */
public final class ResponseProductWordsCheck extends BaseResponse<Object> {
}
