package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * room/new/share 的返回；没有调用方读取其 data。
 */
public final class ResponseSharePlatformContent extends BaseResponse<Object> {
}
