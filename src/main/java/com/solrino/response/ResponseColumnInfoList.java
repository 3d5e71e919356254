package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * category/personalList, category/paidList, category/list 的返回；没有调用方读取其 data。
 */
public final class ResponseColumnInfoList extends BaseResponse<Object> {
}
