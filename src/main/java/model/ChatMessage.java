package model;

/**
 * 聊天室推送的一条消息：消息 id、房间、发送者与正文。
 */
public class ChatMessage implements MessageContent {
    private String roomId;
    private long mid;
    private int msgBehavior;
    private String content;
    private String extension;
    private int praiseStatus;
    private long offset;
    private UserInfo senderInfo;
    private long createdAt;

    /**
     * The message id (mid), by which repeated deliveries are recognised.
     */
    public long getId() {
        return mid;
    }

    @Override
    public String getContent() {
        return content;
    }

    /**
     * The message's extension, which carries the server's extended answer.
     */
    @Override
    public String getExtResp() {
        return extension;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public void setMsgBehavior(int msgBehavior) {
        this.msgBehavior = msgBehavior;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setPraiseStatus(int praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    /**
     * Who sent the message (sender_info); null when the push carries none.
     */
    public UserInfo getSenderInfo() {
        return senderInfo;
    }

    public void setSenderInfo(UserInfo senderInfo) {
        this.senderInfo = senderInfo;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
