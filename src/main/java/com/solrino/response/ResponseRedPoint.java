package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * redPoint/query 的返回
 */
public final class ResponseRedPoint extends BaseResponse<DataRedPoint> {
}
