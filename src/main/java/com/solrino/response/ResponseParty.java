package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * ip/page/adv/list, discovery/event/list 的返回；没有调用方读取其 data。
 */
public final class ResponseParty extends BaseResponse<Object> {
}
