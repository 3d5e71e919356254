package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * user/realname/auth/queryToken 的返回
 */
public final class ResponseGetRPVerifyToken extends BaseResponse<DataGetRPVerifyToken> {
}
