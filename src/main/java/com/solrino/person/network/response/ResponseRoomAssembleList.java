package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataRoomAssembleList;

/**
 * room/channel/user/attention/living/timeline 的返回
 */
public final class ResponseRoomAssembleList extends BaseResponse<DataRoomAssembleList> {
}
