package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.area.DataAreaCodeList;

/**
 * user/get/areaCode 的返回
 */
public final class ResponseAreaCodeList extends BaseResponse<DataAreaCodeList> {
}
