package com.solrino.person.claw.data;

import com.solrino.base.network.BaseResponse;

/**
 * radio/drama/fox/gift/exchange 的返回
 */
public final class ResponseClawChange extends BaseResponse<DataClawChange> {
}
