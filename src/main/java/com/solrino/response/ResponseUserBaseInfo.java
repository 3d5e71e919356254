package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.person.DataUserBaseInfo;

/**
 * personal/homepage/getUserBaseInfo 的返回
 */
public final class ResponseUserBaseInfo extends BaseResponse<DataUserBaseInfo> {
}
