package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.recommend.DataDynamicFeedFlow;

/**
 * dynamic/homepage/work/timeline 的返回
 */
public final class ResponseWork extends BaseResponse<DataDynamicFeedFlow> {
}
