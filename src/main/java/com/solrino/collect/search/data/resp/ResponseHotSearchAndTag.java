/*
 * Binds the BaseResponse wrapper to DataHotSearchAndTag as the hot search payload.
 */
package com.solrino.collect.search.data.resp;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.search.data.DataHotSearchAndTag;

public class ResponseHotSearchAndTag extends BaseResponse<DataHotSearchAndTag> {
}
