package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataTimeDateInfo;

/**
 * common/date/info 的返回
 */
public final class ResponseTimeDateInfo extends BaseResponse<DataTimeDateInfo> {
}
