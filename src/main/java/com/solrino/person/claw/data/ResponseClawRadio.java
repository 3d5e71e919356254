package com.solrino.person.claw.data;

import com.solrino.base.network.BaseResponse;

/**
 * radio/drama/fox/history 的返回
 */
public final class ResponseClawRadio extends BaseResponse<DataClawRadioList> {
}
