package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.gift.awake.DataGiftWakeCondition;

/**
 * gift/awake/condition 的返回
 */
public final class ResponseDataGiftWakeCondition extends BaseResponse<DataGiftWakeCondition> {
}
