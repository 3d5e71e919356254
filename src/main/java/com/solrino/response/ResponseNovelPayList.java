package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * novel/paid/list 的返回；没有调用方读取其 data。
 */
public final class ResponseNovelPayList extends BaseResponse<Object> {
}
