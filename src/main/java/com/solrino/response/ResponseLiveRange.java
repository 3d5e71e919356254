package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.live.DataLiveRangeResult;

/**
 * room/getVisibility 的返回
 */
public final class ResponseLiveRange extends BaseResponse<DataLiveRangeResult> {
}
