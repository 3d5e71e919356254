/*
 * A network response whose payload type is DataUserInfo.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.DataUserInfo;

public final class ResponseUserInfo extends BaseResponse<DataUserInfo> {
}
