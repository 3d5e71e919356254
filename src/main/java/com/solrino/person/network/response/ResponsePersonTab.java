package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.person.DataPersonalTabList;

/**
 * dynamic/homepage/tab/list 的返回
 */
public final class ResponsePersonTab extends BaseResponse<DataPersonalTabList> {
}
