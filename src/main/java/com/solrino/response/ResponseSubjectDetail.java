package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * choice/subject/query 的返回；没有调用方读取其 data。
 */
public final class ResponseSubjectDetail extends BaseResponse<Object> {
}
