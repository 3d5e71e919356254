package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * chat/room/create, chat/room/detail 的返回；没有调用方读取其 data。
 */
public final class ResponseChatRoomDetail extends BaseResponse<Object> {
}
