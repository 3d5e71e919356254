package com.solrino.data.chat;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataChatRoomInfo implements BaseData {
    private String autoShare;
    private String backgroundPic;
    private String chatRoomRule;
    private boolean chatRoomType;
    private String groupName;
    private int groupRole;
    private long id;
    private boolean isAutoShare;
    private boolean groupLeader;
    private boolean honoredGuest;
    private boolean hot;
    private boolean remind;
    private boolean roomOwner;
    private boolean silence;
    private String name;
    private long ownerId;
    private int status;
    private int type;

    public String getAutoShare() {
        return autoShare;
    }

    public void setAutoShare(String autoShare) {
        this.autoShare = autoShare;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public String getChatRoomRule() {
        return chatRoomRule;
    }

    public void setChatRoomRule(String chatRoomRule) {
        this.chatRoomRule = chatRoomRule;
    }

    public boolean isChatRoomType() {
        return chatRoomType;
    }

    public void setChatRoomType(boolean chatRoomType) {
        this.chatRoomType = chatRoomType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupRole() {
        return groupRole;
    }

    public void setGroupRole(int groupRole) {
        this.groupRole = groupRole;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isAutoShare() {
        return isAutoShare;
    }

    public void setIsAutoShare(boolean isAutoShare) {
        this.isAutoShare = isAutoShare;
    }

    public boolean isGroupLeader() {
        return groupLeader;
    }

    public void setGroupLeader(boolean groupLeader) {
        this.groupLeader = groupLeader;
    }

    public boolean isHonoredGuest() {
        return honoredGuest;
    }

    public void setHonoredGuest(boolean honoredGuest) {
        this.honoredGuest = honoredGuest;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean isRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }

    public boolean isRoomOwner() {
        return roomOwner;
    }

    public void setRoomOwner(boolean roomOwner) {
        this.roomOwner = roomOwner;
    }

    public boolean isSilence() {
        return silence;
    }

    public void setSilence(boolean silence) {
        this.silence = silence;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
