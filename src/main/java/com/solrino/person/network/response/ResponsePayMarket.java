package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataPayMarketInfo;

/**
 * order/pay/marketing/consult 的返回
 */
public final class ResponsePayMarket extends BaseResponse<DataPayMarketInfo> {
}
