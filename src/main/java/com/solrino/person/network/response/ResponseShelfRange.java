package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataShelfRange;

/**
 * personal/getVisibility 的返回
 */
public final class ResponseShelfRange extends BaseResponse<DataShelfRange> {
}
