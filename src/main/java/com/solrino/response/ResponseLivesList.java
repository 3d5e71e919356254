package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * room/liveList, category/programList, room/paidList 的返回；没有调用方读取其 data。
 */
public final class ResponseLivesList extends BaseResponse<Object> {
}
