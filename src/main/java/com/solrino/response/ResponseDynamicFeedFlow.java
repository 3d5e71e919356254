package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.recommend.DataDynamicFeedFlow;

/**
 * dynamic/homepage/timeline, dynamic/homepage/mix/timeline, dynamic/attention/timeline 的返回
 */
public final class ResponseDynamicFeedFlow extends BaseResponse<DataDynamicFeedFlow> {
}
