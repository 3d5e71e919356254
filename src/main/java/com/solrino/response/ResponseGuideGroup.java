package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * userrecommend/gashapon/group 的返回；没有调用方读取其 data。
 */
public final class ResponseGuideGroup extends BaseResponse<Object> {
}
