package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataGiftTimeline;

/**
 * dynamic/gift/timeline 的返回
 */
public final class ResponseGift extends BaseResponse<DataGiftTimeline> {
}
