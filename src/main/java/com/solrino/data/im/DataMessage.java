package com.solrino.data.im;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * A response part as the app reads it from the server.
 */
public class DataMessage implements BaseData {
    private boolean requesting;
    private boolean top;
    private long latestLetterTime;
    private int messageNumber;
    private int messageType;
    private String msgResp;
    private int sessionId;
    private DataLogin userInfo;
    private String virtualBoyfriendMatch;

    public boolean isRequesting() {
        return requesting;
    }

    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public long getLatestLetterTime() {
        return latestLetterTime;
    }

    public void setLatestLetterTime(long latestLetterTime) {
        this.latestLetterTime = latestLetterTime;
    }

    public int getMessageNumber() {
        return messageNumber;
    }

    public void setMessageNumber(int messageNumber) {
        this.messageNumber = messageNumber;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMsgResp() {
        return msgResp;
    }

    public void setMsgResp(String msgResp) {
        this.msgResp = msgResp;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public DataLogin getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(DataLogin userInfo) {
        this.userInfo = userInfo;
    }

    public String getVirtualBoyfriendMatch() {
        return virtualBoyfriendMatch;
    }

    public void setVirtualBoyfriendMatch(String virtualBoyfriendMatch) {
        this.virtualBoyfriendMatch = virtualBoyfriendMatch;
    }
}
