package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * user/goods/dress 的返回
 */
public final class ResponseUseDecorationResult extends BaseResponse<DataUseDecorationResult> {
}
