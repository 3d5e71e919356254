package com.solrino.person.claw.data;

import com.solrino.base.network.BaseResponse;

/**
 * radio/drama/fox/gift/record 的返回
 */
public final class ResponseClawRecord extends BaseResponse<DataClawRecordList> {
}
