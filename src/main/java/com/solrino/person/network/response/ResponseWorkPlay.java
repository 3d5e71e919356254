package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataWorkPlay;

/**
 * radio/drama/set/work/perform/list 的返回
 */
public final class ResponseWorkPlay extends BaseResponse<DataWorkPlay> {
}
