/*
 * Holds one chat message: sender (DataLogin), an int msgType, client and message ids, session,
 * creation time, send status, version code, head-box url, and one object field per payload kind,
 * each null until filled. Only isSysMsg derives anything, by comparing msgType with 5. sessionId,
 * versionCode and the text, picture, audio, shop and shared-item payloads are read-only, and the
 * other fields have setters.
 */
package com.solrino.data.chat;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.ShareTimelineTypeItemResp;

/**
 * A chat message: its sender, type (text, picture, audio, shop goods, shared item; 5 system) and sending state.
 */
public class DataChatMsgContent implements BaseData {
    public static final int MSG_TYPE_SYSTEM = 5;

    /**
     * Nothing here ties msgType to the payload fields, so a reader should check that the payload
     * it expects is non-null.
     */
    private int msgType;
    /**
     * A separate id from mid, and both can be set after the message is made.
     */
    private long clientMsgId;
    private long mid;
    private long sessionId;
    /**
     * Its unit is not stated in this class.
     */
    private long createTime;
    /**
     * A bare int. The meaning of its values is not defined here.
     */
    private int sendStatus;
    private int versionCode;
    private String headBoxUrl;
    private DataLogin userInfo;
    private DataChatTxtMsgContent txtData;
    private DataChatImgMsgContent imgContentResp;
    private AudioContentResp audioContentResp;
    private DataChatShopContent shopContentResp;
    /**
     * The only payload field with a setter, so system content can be attached after the object is
     * made.
     */
    private DataChatSystemMsgContent sysContentResp;
    private ShareTimelineTypeItemResp dynamicContentResp;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(long clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public long getSessionId() {
        return sessionId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getHeadBoxUrl() {
        return headBoxUrl;
    }

    public void setHeadBoxUrl(String headBoxUrl) {
        this.headBoxUrl = headBoxUrl;
    }

    public DataLogin getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(DataLogin userInfo) {
        this.userInfo = userInfo;
    }

    public DataChatTxtMsgContent getTxtData() {
        return txtData;
    }

    public DataChatImgMsgContent getImgContentResp() {
        return imgContentResp;
    }

    public AudioContentResp getAudioContentResp() {
        return audioContentResp;
    }

    public DataChatShopContent getShopContentResp() {
        return shopContentResp;
    }

    public DataChatSystemMsgContent getSysContentResp() {
        return sysContentResp;
    }

    public void setSysContentResp(DataChatSystemMsgContent sysContentResp) {
        this.sysContentResp = sysContentResp;
    }

    public ShareTimelineTypeItemResp getDynamicContentResp() {
        return dynamicContentResp;
    }

    /**
     * Compares msgType with MSG_TYPE_SYSTEM only, and does not check that sysContentResp is set.
     */
    public boolean isSysMsg() {
        return msgType == MSG_TYPE_SYSTEM;
    }

    /**
     * A voice message: where its audio is.
     */
    public static class AudioContentResp implements BaseData {
        /**
         * The only field of the voice payload, with a getter and no setter.
         */
        private String audioUrl;

        public String getAudioUrl() {
            return audioUrl;
        }
    }
}
