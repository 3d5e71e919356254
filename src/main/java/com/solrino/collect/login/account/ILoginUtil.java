/*
 * Account operations: check sign-in, fill in or update the user's data and balance from server
 * answers, and query the user again, optionally with a tag and an event.
 */
package com.solrino.collect.login.account;

import com.solrino.data.user.DataBalance;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * 登录相关操作，默认实现由 LoginFactory 注册
 */
public interface ILoginUtil {

    void getUserBalanceInfo();

    void initUserInfo(DataLogin dataLogin, String token);

    boolean isLogin();

    void queryUserInfo();

    void queryUserInfo(String tag, Object event);

    void setBuglyUserId();

    void updateUserBalance(DataBalance data);

    void updateUserCharacter(DataLogin data);

    void updateUserInfo(DataLogin dataLogin);
}
