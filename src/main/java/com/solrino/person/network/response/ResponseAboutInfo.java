package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataAboutInfo;

/**
 * common/about/info 的返回
 */
public final class ResponseAboutInfo extends BaseResponse<DataAboutInfo> {
}
