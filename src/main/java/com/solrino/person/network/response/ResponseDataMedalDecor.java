package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.DataUserMedalList;

/**
 * user/medal/tab/content 的返回
 */
public final class ResponseDataMedalDecor extends BaseResponse<DataUserMedalList> {
}
