package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.teenager.DataYouthAgeConfig;

/**
 * user/youth/mode/query 的返回
 */
public final class ResponseYouthAgeConfig extends BaseResponse<DataYouthAgeConfig> {
}
