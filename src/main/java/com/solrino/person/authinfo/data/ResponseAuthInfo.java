package com.solrino.person.authinfo.data;

import com.solrino.base.network.BaseResponse;

/**
 * user/queryUserInfo/authInfo 的返回
 */
public final class ResponseAuthInfo extends BaseResponse<DataAuthInfo> {
}
