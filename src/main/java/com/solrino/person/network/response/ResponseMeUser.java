package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.person.DataUserBaseInfo;

/**
 * personal/homepage/data 的返回
 */
public final class ResponseMeUser extends BaseResponse<DataUserBaseInfo> {
}
