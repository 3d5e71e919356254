package com.solrino.person.claw.data;

import com.solrino.base.network.BaseResponse;

/**
 * radio/drama/fox/gift/page 的返回
 */
public final class ResponseMyClaw extends BaseResponse<DataMyClaw> {
}
