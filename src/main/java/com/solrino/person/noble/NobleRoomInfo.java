package com.solrino.person.noble;

/**
 * The live room the noble centre was opened from.
 */
public class NobleRoomInfo {
    private long roomId;
    private String roomName;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * The text the buy dialog shows as the source of the purchase: the room's name.
     */
    public String getNobleMessage() {
        return roomName;
    }
}
