package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.unitydata.TimelineItemResp;

/**
 * dynamic/info/query 的返回：那条动态，如信息流所列。
 */
public final class ResponseDynamicInfo extends BaseResponse<TimelineItemResp> {
}
