package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * small/video/user/list 的返回；没有调用方读取其 data。
 */
public final class ResponseMyVideo extends BaseResponse<Object> {
}
