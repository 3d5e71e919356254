package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * tag/timeline 的返回
 */
public final class ResponseDataTagsFeed extends BaseResponse<DataTagsFeed> {
}
