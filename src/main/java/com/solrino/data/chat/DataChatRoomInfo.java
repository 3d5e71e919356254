/*
 * Holds a chat room's fields, with getters and a few setters. The int switches isSilence, isRemind
 * and autoShare are read back as booleans by isSilence(), isRemind() and isAutoShare(). Each of
 * those is true only for the value 1.
 */
package com.solrino.data.chat;

import com.solrino.base.network.BaseData;

/**
 * A group chat room: its kind, rules and look, and the viewer's place and switches in it.
 */
public class DataChatRoomInfo implements BaseData {
    /**
     * A possible value of groupRole; no method in this class compares groupRole with it.
     */
    public static final int ROLE_MANAGER = 1;

    private long id;
    private String name;
    private String groupName;
    private long ownerId;
    private int type;
    private int chatRoomType;
    private String chatRoomRule;
    private String backgroundPic;
    private int groupRole;
    private boolean isGroupLeader;
    private boolean isRoomOwner;
    private boolean isHonoredGuest;
    private boolean isHot;
    /**
     * Kept as an int so getIsSilence() can return the raw value while isSilence() reads it as a
     * flag.
     */
    private int isSilence;
    /**
     * Has a setter and the boolean reader isRemind(), but no getter for the raw value.
     */
    private int isRemind;
    private int autoShare;
    private int status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public int getType() {
        return type;
    }

    public int getChatRoomType() {
        return chatRoomType;
    }

    public String getChatRoomRule() {
        return chatRoomRule;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public int getGroupRole() {
        return groupRole;
    }

    public boolean isGroupLeader() {
        return isGroupLeader;
    }

    public boolean isRoomOwner() {
        return isRoomOwner;
    }

    public boolean isHonoredGuest() {
        return isHonoredGuest;
    }

    public boolean isHot() {
        return isHot;
    }

    /**
     * Named setHot rather than setIsHot, though it writes the isHot field.
     */
    public void setHot(boolean hot) {
        this.isHot = hot;
    }

    public int getIsSilence() {
        return isSilence;
    }

    public void setIsSilence(int isSilence) {
        this.isSilence = isSilence;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public void setAutoShare(int autoShare) {
        this.autoShare = autoShare;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * True only when the raw value is exactly 1, so 0, 2 or a negative value all give false.
     */
    public boolean isSilence() {
        return isSilence == 1;
    }

    /**
     * Same rule as isSilence(): only 1 reads as true; the field starts at 0, so this is false
     * until setIsRemind(1).
     */
    public boolean isRemind() {
        return isRemind == 1;
    }

    /**
     * Only 1 reads as true; any other value set through setAutoShare gives false.
     */
    public boolean isAutoShare() {
        return autoShare == 1;
    }
}
