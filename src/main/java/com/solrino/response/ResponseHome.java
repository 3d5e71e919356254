package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * room/channel/timeline, room/channel/adv/syndication/timeline 的返回；没有调用方读取其 data。
 */
public final class ResponseHome extends BaseResponse<Object> {
}
