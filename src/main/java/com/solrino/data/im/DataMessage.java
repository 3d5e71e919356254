/*
 * Holds one row of the message list: session id and type, unread count, time of the latest letter,
 * pinned and requesting flags, the peer user, the latest message and a match card. Setters cover
 * the count, the time, the pin, the requesting flag and the latest message. Those five can change
 * on a loaded row while the rest stay as read.
 */
package com.solrino.data.im;

import com.solrino.base.network.BaseData;
import com.solrino.data.chat.DataChatMsg;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * A session of the message list: its peer, latest message, unread count and state.
 */
public class DataMessage implements BaseData {
    private long sessionId;
    private int messageType;
    /**
     * This is the unread count, and setMessageNumber replaces it outright. A caller that adds one
     * must read it, add and write it back, e.g. 2 becomes 3.
     */
    private int messageNumber;
    private long latestLetterTime;
    private boolean isTop;
    private boolean isRequesting;
    private DataLogin userInfo;
    private DataChatMsg msgResp;
    private VirtualBoyfriendMatch virtualBoyfriendMatch;

    public long getSessionId() {
        return sessionId;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getMessageNumber() {
        return messageNumber;
    }

    public long getLatestLetterTime() {
        return latestLetterTime;
    }

    public boolean isTop() {
        return isTop;
    }

    public boolean isRequesting() {
        return isRequesting;
    }

    public DataLogin getUserInfo() {
        return userInfo;
    }

    public DataChatMsg getMsgResp() {
        return msgResp;
    }

    public VirtualBoyfriendMatch getVirtualBoyfriendMatch() {
        return virtualBoyfriendMatch;
    }

    public void setMessageNumber(int messageNumber) {
        this.messageNumber = messageNumber;
    }

    public void setLatestLetterTime(long latestLetterTime) {
        this.latestLetterTime = latestLetterTime;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setRequesting(boolean requesting) {
        isRequesting = requesting;
    }

    public void setMsgResp(DataChatMsg msgResp) {
        this.msgResp = msgResp;
    }

    /**
     * The match card of a virtual boyfriend session.
     */
    public static class VirtualBoyfriendMatch implements BaseData {
        private String desc;
        private String leftTopIcon;
        /**
         * These two ints give the size of leftTopIcon and stay 0 unless set.
         */
        private int iconWidth;
        private int iconHeight;
        private List<DataLogin> userResps;
        private String jumpUrl;

        public String getDesc() {
            return desc;
        }

        public String getLeftTopIcon() {
            return leftTopIcon;
        }

        public int getIconWidth() {
            return iconWidth;
        }

        public int getIconHeight() {
            return iconHeight;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<DataLogin> getUserResps() {
            return userResps;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
