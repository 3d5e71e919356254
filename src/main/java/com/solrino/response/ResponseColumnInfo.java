package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.column.DataColumnInfo;

/**
 * category/queryById 的返回
 */
public final class ResponseColumnInfo extends BaseResponse<DataColumnInfo> {
}
