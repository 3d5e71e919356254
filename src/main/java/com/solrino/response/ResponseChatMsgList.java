package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * personal/letter/message/list 的返回；没有调用方读取其 data。
 */
public final class ResponseChatMsgList extends BaseResponse<Object> {
}
