package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.decor.DataDecorCenterDataList;

/**
 * goods/package/current/ornaments, dress/center/list/common 的返回
 */
public final class ResponseDecorCenterList extends BaseResponse<DataDecorCenterDataList> {
}
