package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.DataUserMedalList;

/**
 * user/medal/list 的返回
 */
public final class ResponseUserMedalList extends BaseResponse<DataUserMedalList> {
}
