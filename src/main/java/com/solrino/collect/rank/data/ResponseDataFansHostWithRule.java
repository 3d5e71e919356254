package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseResponse;

/**
 * fans/group/anchor/info 的返回
 */
public class ResponseDataFansHostWithRule extends BaseResponse<DataFansHostWithRule> {
}
