package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.guard.DataFansGroupRespList;

/**
 * fans/group/rank/list/new 的返回
 */
public final class ResponseFansGroupRespList extends BaseResponse<DataFansGroupRespList> {
}
