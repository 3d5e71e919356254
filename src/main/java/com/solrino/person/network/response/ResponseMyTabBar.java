package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataMyTabBar;

/**
 * personal/homepage/commons/tab/list 的返回
 */
public final class ResponseMyTabBar extends BaseResponse<DataMyTabBar> {
}
