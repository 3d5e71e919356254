package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.common.HotWordDataBean;

import java.util.List;

/**
 * hot/search/rank 的返回：热搜词列表
 */
public class ResponseHotWordDataBean extends BaseResponse<List<HotWordDataBean>> {
}
