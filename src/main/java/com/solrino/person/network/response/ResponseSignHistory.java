package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataSignHistoryList;

/**
 * user/checkIn/history 的返回
 */
public final class ResponseSignHistory extends BaseResponse<DataSignHistoryList> {
}
