package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.login.DataLoginMethod;

/**
 * user/query/login/method 的返回
 */
public final class ResponseLoginMethod extends BaseResponse<DataLoginMethod> {
}
