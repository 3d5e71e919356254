package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * user/queryUserInfo, user/skipEditUser, user/microblogLogin, user/cellPhoneLogin, user/login/password, user/key/login 的返回
 */
public final class ResponseLogin extends BaseResponse<DataLogin> {
}
