/*
 * Read-only holder of a message's text and its notification flag, which start as null and false.
 */
package com.solrino.data.chat;

import com.solrino.base.network.BaseData;

/**
 * The text of a chat message.
 */
public class DataChatTxtMsgContent implements BaseData {
    private String content;
    private boolean isShowNotification;

    public String getContent() {
        return content;
    }

    public boolean isShowNotification() {
        return isShowNotification;
    }
}
