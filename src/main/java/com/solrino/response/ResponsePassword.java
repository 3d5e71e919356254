package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.DataPassword;

/**
 * user/checkPassword, user/checkMobileBind, user/checkCode 的返回
 */
public final class ResponsePassword extends BaseResponse<DataPassword> {
}
