package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.reward.DataCreateVideoReward;

/**
 * video/tip/create 的返回
 */
public final class ResponseCreateVideoReward extends BaseResponse<DataCreateVideoReward> {
}
