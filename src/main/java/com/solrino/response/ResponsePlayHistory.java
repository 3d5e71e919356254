package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * user/watch/history/list 的返回
 */
public final class ResponsePlayHistory extends BaseResponse<DataPlayHistory> {
}
