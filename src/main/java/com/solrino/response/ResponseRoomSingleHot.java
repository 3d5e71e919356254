package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.live.DataRoomSingleHot;

/**
 * room/channel/adv/nav/query 的返回
 */
public final class ResponseRoomSingleHot extends BaseResponse<DataRoomSingleHot> {
}
