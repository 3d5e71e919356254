package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * tip/get/model 的返回；没有调用方读取其 data。
 */
public final class ResponseGetTipModle extends BaseResponse<Object> {
}
