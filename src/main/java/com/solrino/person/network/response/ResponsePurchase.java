package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataPurchase;

/**
 * dynamic/buy/timeline 的返回
 */
public final class ResponsePurchase extends BaseResponse<DataPurchase> {
}
