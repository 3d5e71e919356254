package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataUserDramaMaster;

/**
 * user/drama/master 的返回
 */
public final class ResponseUserDramaMaster extends BaseResponse<DataUserDramaMaster> {
}
