package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.common.DataOrder;

/**
 * order/create, order/create/hongdou 的返回
 */
public final class ResponseOrder extends BaseResponse<DataOrder> {
}
