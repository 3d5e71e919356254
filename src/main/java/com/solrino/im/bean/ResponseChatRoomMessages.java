package com.solrino.im.bean;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.chat.DataChatMsgContent;

import java.util.List;

/**
 * Answer of the chat room's message requests: the room's messages, oldest first (im/chatroom/messages),
 * or the one message kept (im/chatroom/message/send).
 */
public final class ResponseChatRoomMessages extends BaseResponse<List<DataChatMsgContent>> {
}
