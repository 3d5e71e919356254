package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * audio/add, imgtxt/add, imgtxt/new/add 的返回；没有调用方读取其 data。
 */
public final class ResponseTimeline extends BaseResponse<Object> {
}
