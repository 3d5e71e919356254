/*
 * A mutable bean filled field by field through setters. Only uid, token, session key, nickname and
 * avatar have getters; the other fields are written here but never read back. SendOptions keeps
 * two of these, one for the owner and one for the admin of a push.
 */
package model;

/**
 * 聊天 SDK 的用户信息：登录用的 uid/token，以及消息里带的发送者资料。
 */
public class UserInfo {
    /**
     * Zero until setUid is called. getUid and getUserId both read this field, so the two always
     * agree.
     */
    private long uid;
    /**
     * Null until setToken is called; it is kept together with uid for login.
     */
    private String token;
    private String sessionKey;
    private String nickname;
    private String avatar;
    private int level;
    private long followersCount;
    private long joinTime;
    private int role;
    private long shuttedUntil;
    /**
     * Kept as the int that was set, not as a boolean.
     */
    private int isFollowed;
    private int isVip;
    private int bigV;
    private String userSystem;
    private long coins;
    private int attentionCount;
    private int statusesCount;
    private String description;
    private String verifiedReason;
    /**
     * Only setType writes it, and no getter reads it in this class.
     */
    private int type;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Same id as getUid.
     */
    public long getUserId() {
        // Reads uid directly, so it needs no setter of its own.
        return uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The admin type carried in admin_info.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setFollowersCount(long followersCount) {
        this.followersCount = followersCount;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setShuttedUntil(long shuttedUntil) {
        this.shuttedUntil = shuttedUntil;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setBigV(int bigV) {
        this.bigV = bigV;
    }

    public void setUserSystem(String userSystem) {
        this.userSystem = userSystem;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public void setStatusesCount(int statusesCount) {
        this.statusesCount = statusesCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVerifiedReason(String verifiedReason) {
        this.verifiedReason = verifiedReason;
    }
}
