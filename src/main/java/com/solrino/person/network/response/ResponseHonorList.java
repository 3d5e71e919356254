package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataHonorList;

/**
 * user/honor/list 的返回
 */
public final class ResponseHonorList extends BaseResponse<DataHonorList> {
}
