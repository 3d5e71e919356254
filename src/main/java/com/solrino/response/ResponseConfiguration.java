package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.config.DataConfiguration;

/**
 * configuration/query 的返回
 */
public final class ResponseConfiguration extends BaseResponse<DataConfiguration> {
}
