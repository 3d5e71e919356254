package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * index/choice/paved 的返回；没有调用方读取其 data。
 */
public final class ResponseHomeLiveLane extends BaseResponse<Object> {
}
