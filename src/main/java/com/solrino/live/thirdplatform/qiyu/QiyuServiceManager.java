package com.solrino.live.thirdplatform.qiyu;

import android.content.Context;

import logging.Logger2;

/**
 * 七鱼客服：保存客服会话使用的用户信息，由应用注册的 UserInfoProvider 提供
 */
public class QiyuServiceManager {

    private static final String TAG = "QiyuServiceManager";

    private static final QiyuServiceManager INSTANCE = new QiyuServiceManager();

    /**
     * 客服会话所需的用户信息
     */
    public interface UserInfoProvider {
        Object getUserInfo();
    }

    private UserInfoProvider userInfoProvider;
    private Object userInfo;

    private QiyuServiceManager() {
    }

    public static QiyuServiceManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(UserInfoProvider provider) {
        this.userInfoProvider = provider;
    }

    /**
     * 从 provider 重新读取当前用户信息
     */
    public void setUserInfo() {
        userInfo = userInfoProvider == null ? null : userInfoProvider.getUserInfo();
    }

    public void logout() {
        userInfo = null;
    }

    /**
     * 打开客服会话；客服 SDK 未接入时只记录日志
     */
    public void toChatActivity(Context context) {
        Logger2.info(TAG, "toChatActivity userInfo: " + userInfo);
    }
}
