package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * user/setUserInfo, user/queryUserInfo 的返回
 */
public final class ResponseUser extends BaseResponse<DataLogin> {
}
