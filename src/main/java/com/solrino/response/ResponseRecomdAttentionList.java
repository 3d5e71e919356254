package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * liveAnchorsRank/list/register 的返回；没有调用方读取其 data。
 */
public final class ResponseRecomdAttentionList extends BaseResponse<Object> {
}
