package model;

/**
 * 聊天室推送消息里的房间信息：房间 id 及其状态。
 */
public class RoomInfo implements CustomMessage {
    private int status;
    private String roomId;

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * The room that the status is about.
     */
    @Override
    public String getContent() {
        return roomId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
