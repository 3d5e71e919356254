package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataPayRecentChannel;

/**
 * order/pay/recent/channel 的返回
 */
public final class ResponsePayRecentChannel extends BaseResponse<DataPayRecentChannel> {
}
