package com.solrino.im.bean;

import com.solrino.live.network.entity.data.DataLogin;

/**
 * A member of a group chat room: the member's user data.
 */
public class DataChatRoomMember extends DataLogin {
}
