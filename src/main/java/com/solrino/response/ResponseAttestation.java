package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.DataUserInfo;

/**
 * user/realname/register, user/bindPhone 的返回
 */
public final class ResponseAttestation extends BaseResponse<DataUserInfo> {
}
