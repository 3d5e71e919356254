package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.person.DataCollection;

/**
 * personal/homepage/collection 的返回
 */
public final class ResponseCollection extends BaseResponse<DataCollection> {
}
