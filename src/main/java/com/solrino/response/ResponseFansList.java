package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * userrelation/getfollows, userrelation/getfollowers 的返回
 */
public final class ResponseFansList extends BaseResponse<DataFansList> {
}
