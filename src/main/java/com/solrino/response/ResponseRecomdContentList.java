package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * room/noviciate/recommend 的返回；没有调用方读取其 data。
 */
public final class ResponseRecomdContentList extends BaseResponse<Object> {
}
