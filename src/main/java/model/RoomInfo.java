package model;

/**
 * 聊天室推送消息里的房间信息：房间 id 及其状态。
 */
public class RoomInfo {
    private int status;
    private String roomId;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
