package com.solrino.person.youth.data;

import com.solrino.base.network.BaseResponse;

/**
 * user/youth/mode/content/list 的返回
 */
public final class ResponseTeenagerHomeData extends BaseResponse<DataTeenagerHomeData> {
}
