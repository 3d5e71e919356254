package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.live.DataLiveRoomInfo;

/**
 * room/queryById 的返回
 */
public final class ResponseLiveRoomInfo extends BaseResponse<DataLiveRoomInfo> {
}
