package com.solrino.im.bean;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.chat.DataChatRoomInfo;

/**
 * Answer of the chat room query (im/chatroom/info): the room and the viewer's place in it.
 */
public final class ResponseChatRoomInfo extends BaseResponse<DataChatRoomInfo> {
}
