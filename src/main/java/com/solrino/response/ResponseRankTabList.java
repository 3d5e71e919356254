package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * rank/tab/list, rank/drama/tab/list, ranking/tabList 的返回；没有调用方读取其 data。
 */
public final class ResponseRankTabList extends BaseResponse<Object> {
}
