package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.noble.DataNobleOpenedInfo;

/**
 * noble/open/query 的返回
 */
public final class ResponseNobleOpenedInfo extends BaseResponse<DataNobleOpenedInfo> {
}
