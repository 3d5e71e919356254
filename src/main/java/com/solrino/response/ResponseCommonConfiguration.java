package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.config.DataCommonConfiguration;

/**
 * bootstrap/configuration/query 的返回
 */
public final class ResponseCommonConfiguration extends BaseResponse<DataCommonConfiguration> {
}
