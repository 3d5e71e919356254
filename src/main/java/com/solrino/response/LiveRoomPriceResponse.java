package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * tip/price/get 的返回；没有调用方读取其 data。
 */
public final class LiveRoomPriceResponse extends BaseResponse<Object> {
}
