package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataNobleTabs;

/**
 * personal/homepage/noble/tab 的返回
 */
public final class ResponseNobleTab extends BaseResponse<DataNobleTabs> {
}
