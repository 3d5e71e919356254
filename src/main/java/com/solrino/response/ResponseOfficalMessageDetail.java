package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.im.DataOfficalMessageDetailList;

/**
 * officialmessage/queryBySendId 的返回
 */
public final class ResponseOfficalMessageDetail extends BaseResponse<DataOfficalMessageDetailList> {
}
