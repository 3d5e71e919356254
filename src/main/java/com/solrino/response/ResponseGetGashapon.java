package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * userrecommend/get/gashapon 的返回；没有调用方读取其 data。
 */
public final class ResponseGetGashapon extends BaseResponse<Object> {
}
