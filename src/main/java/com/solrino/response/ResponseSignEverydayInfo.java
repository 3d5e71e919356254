package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.person.DataSignEverydayInfo;

/**
 * user/checkIn/info 的返回
 */
public final class ResponseSignEverydayInfo extends BaseResponse<DataSignEverydayInfo> {
}
