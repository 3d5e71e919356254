/*
 * Screen-flow hooks the app supplies. LoginInfoManager calls requestErrorToLogin with its
 * kicked-out code.
 */
package com.solrino.collect.login.account;

import com.solrino.live.network.entity.data.DataLogin;

/**
 * 登录完成后的页面流转，由应用在启动时注册到 LoginFactory
 */
public interface ILoginManagerUtil {

    void onCompleteLogin(DataLogin loginResp, String defaultHeadPorst);

    void goToMainActivity();

    void requestErrorToLogin(String code);
}
