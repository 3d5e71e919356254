package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataAttributeResp;

/**
 * user/attribute/batch/get 的返回
 */
public final class ResponseAttribute extends BaseResponse<DataAttributeResp> {
}
