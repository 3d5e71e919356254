package model;

/**
 * 一条收到的聊天室推送：原始 json、解析出的消息及其附带信息，分发时交给各监听者。
 */
public class SendOptions {
    private String json;
    private int msgType;
    private int customType;
    private RoomInfo roomInfo;
    private int praisesCount;
    private long incPraises;
    private int praiseInterval;
    private int praiseNum;
    private int bizType;
    private int repeatType;
    private UserInfo ownerInfo;
    private int sysMsgType;
    private int liveStatus;
    private int exitOrEnterRoom;
    private UserInfo adminInfo;
    private ChatMessage message;
    private long createdAt;
    private boolean replayed;
    private boolean needFilter;
    private int type;
    private int channel = -1;
    private int dispatchType;

    /**
     * The parsed message; its id is the one repeats are filtered by. Null when parsing failed.
     */
    public ChatMessage getSender() {
        return message;
    }

    /**
     * The parsed chat message's text and extended answer; null when parsing failed.
     */
    public MessageContent getMessageContent() {
        return message;
    }

    /**
     * The room status that the push carries (room_info); null when it carries none.
     */
    public CustomMessage getCustomMessage() {
        return roomInfo;
    }

    /**
     * The message type (msg_type), handed to the listeners as their event code.
     */
    public int getCode() {
        return msgType;
    }

    /**
     * The server's creation time of the message (created_at).
     */
    public long getEndTime() {
        return createdAt;
    }

    public boolean isNeedFilter() {
        return needFilter;
    }

    public int getType() {
        return type;
    }

    public int getChannel() {
        return channel;
    }

    /**
     * 0 (the default) sends the message to the message listeners.
     */
    public int getDispatchType() {
        return dispatchType;
    }

    public void setReplayed(boolean replayed) {
        this.replayed = replayed;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setCustomType(int customType) {
        this.customType = customType;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setPraisesCount(int praisesCount) {
        this.praisesCount = praisesCount;
    }

    public void setIncPraises(long incPraises) {
        this.incPraises = incPraises;
    }

    public void setPraiseInterval(int praiseInterval) {
        this.praiseInterval = praiseInterval;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public void setOwnerInfo(UserInfo ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public void setSysMsgType(int sysMsgType) {
        this.sysMsgType = sysMsgType;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setExitOrEnterRoom(int exitOrEnterRoom) {
        this.exitOrEnterRoom = exitOrEnterRoom;
    }

    public void setAdminInfo(UserInfo adminInfo) {
        this.adminInfo = adminInfo;
    }

    public void setMessage(ChatMessage message) {
        this.message = message;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
