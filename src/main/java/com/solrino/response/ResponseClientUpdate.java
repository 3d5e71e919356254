package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.common.DataClientUpdate;

/**
 * version/update 的返回
 */
public final class ResponseClientUpdate extends BaseResponse<DataClientUpdate> {
}
