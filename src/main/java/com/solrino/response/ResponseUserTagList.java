package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.DataUserTagList;

/**
 * tag/describe/list 的返回
 */
public final class ResponseUserTagList extends BaseResponse<DataUserTagList> {
}
