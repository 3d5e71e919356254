package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * content/resource/save 的返回；没有调用方读取其 data。
 */
public final class ResponseMediaAdd extends BaseResponse<Object> {
}
