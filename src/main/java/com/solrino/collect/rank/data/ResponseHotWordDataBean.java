package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseResponse;

/**
 * hot/search/rank 的返回；没有调用方读取其 data。
 */
public class ResponseHotWordDataBean extends BaseResponse<Object> {
}
