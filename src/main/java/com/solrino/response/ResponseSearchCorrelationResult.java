package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.search.DataSearchCorrelationResp;

import java.util.List;

/**
 * search/page/recommend 的返回：输入中的关键词的联想结果。
 */
public final class ResponseSearchCorrelationResult extends BaseResponse<List<DataSearchCorrelationResp>> {
}
