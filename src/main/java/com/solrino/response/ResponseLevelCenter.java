package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.level.DataLevelCenter;

/**
 * user/level/info 的返回
 */
public final class ResponseLevelCenter extends BaseResponse<DataLevelCenter> {
}
