/*
 * Serializable bean for a user's profile: id, nickname, signature, avatar URL, fan and follower
 * counts and level, each private with a plain getter and setter that store and return values
 * without checks. No serialVersionUID is declared, so the JVM derives one from the class shape;
 * adding, removing or retyping a field changes it and breaks reading objects serialized before the
 * change.
 */
package liveroom;

import java.io.Serializable;

/**
 * 用户基础信息
 */
public class UserProfile implements Serializable {

    /**
     * Accessors are interleaved with the field declarations; level is declared below the getters
     * but is handled the same way as the other fields.
     */
    public long getFansCount() {
        return fansCount;
    }

    /**
     * 粉丝数量
     */
    private long fansCount;

    /**
     * 关注数量
     */
    private long followerCount;

    /**
     * 用户 id
     */
    private long userId;

    /**
     * 昵称
     */
    private String nickname;

    /**
     * 个人简介
     */
    private String signature;

    /**
     * 用户头像
     */
    private String avatarUrl;

    public long getFollowerCount() {
        return followerCount;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSignature() {
        return signature;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * 等级
     */
    private long level;


    public void setFansCount(long fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollowerCount(long followerCount) {
        this.followerCount = followerCount;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }
}
