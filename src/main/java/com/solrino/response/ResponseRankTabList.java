package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.rank.data.DataRankTabList;

/**
 * rank/tab/list, rank/drama/tab/list, ranking/tabList 的返回
 */
public final class ResponseRankTabList extends BaseResponse<DataRankTabList> {
}
