package com.solrino.data.chat;

import com.solrino.base.network.BaseData;

/**
 * A chat message as a session shows it: its id and its content (a DataChatMsgContent in JSON).
 */
public class DataChatMsg implements BaseData {
    private long msgId;
    private String content;

    public long getMsgId() {
        return msgId;
    }

    public String getContent() {
        return content;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
