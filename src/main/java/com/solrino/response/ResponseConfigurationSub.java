package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.config.DataConfigurationSub;

/**
 * configuration/sub/query 的返回
 */
public final class ResponseConfigurationSub extends BaseResponse<DataConfigurationSub> {
}
