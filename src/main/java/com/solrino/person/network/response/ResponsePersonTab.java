package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataPersonalTabs;

/**
 * dynamic/homepage/tab/list 的返回
 */
public final class ResponsePersonTab extends BaseResponse<DataPersonalTabs> {
}
