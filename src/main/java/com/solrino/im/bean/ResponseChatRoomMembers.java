package com.solrino.im.bean;

import com.solrino.base.network.BaseResponse;

/**
 * Answer of the chat room member query: a page of the room's members.
 */
public final class ResponseChatRoomMembers extends BaseResponse<DataChatRoomMemeberList> {
}
