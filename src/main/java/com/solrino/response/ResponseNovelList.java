package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * novel/user/list 的返回；没有调用方读取其 data。
 */
public final class ResponseNovelList extends BaseResponse<Object> {
}
