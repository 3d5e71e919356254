/*
 * Keeps one shared instance that passes the app's user details to the Unicorn customer-service
 * library and opens its chat screen. The app registers a UserInfoProvider first. setUserInfo then
 * pulls a fresh value from it and hands that value to Unicorn, logout drops it, and toChatActivity
 * opens the chat and logs whatever value was last cached.
 */
package com.solrino.live.thirdplatform.qiyu;

import android.content.Context;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.util.Map;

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
        /** A map with "userId" and "data" (a JSON array string of key/label/value entries). */
        Object getUserInfo();

        /** The drawable shown on the service chat's notifications. */
        int getNotificationIconId();

        void showToast(String message);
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
        // With no provider the cache becomes null and Unicorn is not updated. A value that is not
        // a Map is cached for logging but never sent.
        userInfo = userInfoProvider == null ? null : userInfoProvider.getUserInfo();
        if (userInfo instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) userInfo;
            YSFUserInfo info = new YSFUserInfo();
            info.userId = String.valueOf(map.get("userId"));
            Object data = map.get("data");
            info.data = data == null ? null : data.toString();
            Unicorn.setUserInfo(info);
        }
    }

    public void logout() {
        // Clears the cache before Unicorn's logout, so a chat opened afterwards logs null until
        // setUserInfo runs again.
        userInfo = null;
        Unicorn.logout();
    }

    /**
     * 打开客服会话
     */
    public void toChatActivity(Context context) {
        Logger2.info(TAG, "toChatActivity userInfo: " + userInfo);
        String title = context.getString(com.belvazo.novels.R.string.qiyu_service_title);
        Unicorn.openServiceActivity(context, title, new ConsultSource(null, title, null));
    }
}
