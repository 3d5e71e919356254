package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * radio/drama/tooltip/info 的返回
 */
public final class ResponseTooltipRespInfo extends BaseResponse<DataTooltipRespInfo> {
}
