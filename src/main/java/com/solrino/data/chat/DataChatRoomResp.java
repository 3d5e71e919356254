/*
 * Read-only view of a feed chat room: every field has a getter and none has a setter. The creator
 * and members share the DataLogin type, and the latest messages come as DataChatMsg objects.
 */
package com.solrino.data.chat;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * A chat room shown in the feed: its creator, members, latest messages and state.
 */
public class DataChatRoomResp implements BaseData {
    private long id;
    private String name;
    private String backgroundPic;
    private int chatRoomType;
    private boolean isHot;
    private boolean isPrivacy;
    /**
     * A separate number; nothing here ties it to the size of userList.
     */
    private int memberCount;
    private DataLogin userResp;
    /**
     * The getters return these lists themselves, not copies, so a caller's changes show in this
     * object; they are null until filled.
     */
    private List<DataLogin> userList;
    private List<DataChatMsg> msgList;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public int getChatRoomType() {
        return chatRoomType;
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isPrivacy() {
        return isPrivacy;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public List<DataLogin> getUserList() {
        return userList;
    }

    public List<DataChatMsg> getMsgList() {
        return msgList;
    }
}
