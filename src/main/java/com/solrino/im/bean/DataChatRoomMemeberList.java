package com.solrino.im.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a chat room's members and how many members the room has.
 */
public class DataChatRoomMemeberList implements Serializable {
    private int total;
    private List<DataChatRoomMember> members;

    public int getTotal() {
        return total;
    }

    public List<DataChatRoomMember> getMembers() {
        return members;
    }
}
