/*
 * Holds a push message's type and subtype codes, its text, task id, an extra info string and the
 * live room it refers to. Only messageId has a setter, so it is the one field that code can assign
 * after the object exists.
 */
package com.solrino.data.person.push;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;

/**
 * What a push message carries: its type, text, task, the room it points at and extra data.
 */
public class DataJPushInfo implements BaseData {
    private int type;
    private int subType;
    private String content;
    private String taskId;
    /**
     * Kept as an unparsed string; nothing in this class reads its contents.
     */
    private String expandInfo;
    private DataLiveRoomInfo roomInfo;
    private String messageId;

    public int getType() {
        return type;
    }

    public int getSubType() {
        return subType;
    }

    public String getContent() {
        return content;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getExpandInfo() {
        return expandInfo;
    }

    public DataLiveRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
