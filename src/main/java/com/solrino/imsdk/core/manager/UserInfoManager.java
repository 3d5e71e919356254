/*
 * Holds the current user's UserInfo in one shared instance and exposes its session key, id, avatar
 * and nickname by delegating to it.
 */
package com.solrino.imsdk.core.manager;

import model.UserInfo;

/**
 * 用户信息
 */
public class UserInfoManager {
    /**
     * Null until setUserInfo runs; the delegating getters dereference it, so setUserInfo must come
     * first or they throw NullPointerException.
     */
    private UserInfo userInfo;

    /**
     * 获取用户sessionKey
     *
     * @return 用户 sessionKey
     */
    public String getSessionKey() {
        return userInfo.getSessionKey();
    }

    /**
     * 获取用户ID
     *
     * @return 用户Id
     */
    public long getUserId() {
        return userInfo.getUserId();
    }

    /**
     * 获取用户信息
     *
     * @return 用户信息
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 获取用户头像
     *
     * @return 用户头像
     */
    public String getAvatarUrl() {
        return userInfo.getAvatar();
    }

    public String getNickname() {
        return userInfo.getNickname();
    }



    /**
     * 设置用户信息
     *
     * @param userInfo 用户信息
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }


    private UserInfoManager() {
    }

    private static class UserInfoHolder {
        static UserInfoManager instance = new UserInfoManager();
    }

    public static UserInfoManager getInstance() {
        return UserInfoHolder.instance;
    }

}
