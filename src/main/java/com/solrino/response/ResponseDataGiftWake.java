package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.gift.awake.DataGiftWake;

/**
 * gift/awake/doAwake 的返回
 */
public final class ResponseDataGiftWake extends BaseResponse<DataGiftWake> {
}
