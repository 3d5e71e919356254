package com.solrino.basemodule.utils;

import app.core.ServiceLocator;

/**
 * 当前用户工具类
 */
public final class CurrentUserUtils {

    /**
     * 判断是否是当前登录的用户
     *
     * @param userId 用户id
     * @return true:当前用户
     */
    public static boolean isCurrentUser(long userId) {
        return ServiceLocator.getInstance().getAccountService().getCurrentUserId() == userId;
    }
}
