package com.solrino.person.claw.data;

import com.solrino.base.network.BaseResponse;

/**
 * radio/drama/fox/gift/daily/mission/award 的返回
 */
public final class ResponseClawGet extends BaseResponse<DataClawGet> {
}
