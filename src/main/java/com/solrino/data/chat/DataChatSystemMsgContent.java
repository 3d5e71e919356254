package com.solrino.data.chat;

import com.solrino.base.network.BaseData;
import com.solrino.data.im.DataWithdrawMsg;

/**
 * A response part as the app reads it from the server.
 */
public class DataChatSystemMsgContent implements BaseData {
    private String chatRoomName;
    private String extContent;
    private String nickName;
    private int type;
    private long uid;
    private DataWithdrawMsg withdrawMsg;

    public String getChatRoomName() {
        return chatRoomName;
    }

    public void setChatRoomName(String chatRoomName) {
        this.chatRoomName = chatRoomName;
    }

    public String getExtContent() {
        return extContent;
    }

    public void setExtContent(String extContent) {
        this.extContent = extContent;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public DataWithdrawMsg getWithdrawMsg() {
        return withdrawMsg;
    }

    public void setWithdrawMsg(DataWithdrawMsg withdrawMsg) {
        this.withdrawMsg = withdrawMsg;
    }
}
