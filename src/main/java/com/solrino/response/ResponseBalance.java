package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.DataBalance;

/**
 * account/exchange/balance, account/balance 的返回
 */
public final class ResponseBalance extends BaseResponse<DataBalance> {
}
