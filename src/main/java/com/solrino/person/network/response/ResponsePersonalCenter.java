package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.person.DataPersonalCenter;

/**
 * personal/homepage/getUserCenterInfo 的返回
 */
public final class ResponsePersonalCenter extends BaseResponse<DataPersonalCenter> {
}
