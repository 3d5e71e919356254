/*
 * Holds one system message whose type says which kind it is, while the other fields carry that
 * kind's data. Only type, extContent and withdrawMsg have setters.
 */
package com.solrino.data.chat;

import com.solrino.base.network.BaseData;
import com.solrino.data.im.DataWithdrawMsg;

/**
 * A system message of a chat (1003 unfollowed hint, 1004, 1005 ...), with its extra content.
 */
public class DataChatSystemMsgContent implements BaseData {
    /**
     * Nothing here ties type to which of the other fields are filled, so readers check type before
     * using uid, nickName or chatRoomName.
     */
    private int type;
    private String extContent;
    private long uid;
    private String nickName;
    private String chatRoomName;
    /**
     * The only nested object; it stays null unless set.
     */
    private DataWithdrawMsg withdrawMsg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExtContent() {
        return extContent;
    }

    public void setExtContent(String extContent) {
        this.extContent = extContent;
    }

    public long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getChatRoomName() {
        return chatRoomName;
    }

    public DataWithdrawMsg getWithdrawMsg() {
        return withdrawMsg;
    }

    public void setWithdrawMsg(DataWithdrawMsg withdrawMsg) {
        this.withdrawMsg = withdrawMsg;
    }
}
