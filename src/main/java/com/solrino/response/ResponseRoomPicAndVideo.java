package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * room/share/media/add 的返回；没有调用方读取其 data。
 */
public final class ResponseRoomPicAndVideo extends BaseResponse<Object> {
}
