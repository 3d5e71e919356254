/*
 * Process-wide holder of a login state value, plus a check that sends users who are not logged in
 * to the permission page. Login status comes from LoginFactory's login util; loginState is only
 * stored and returned here.
 */
package com.solrino.collect.login.visitor;

import android.app.Activity;
import android.content.Context;

import com.solrino.collect.login.account.LoginFactory;

import app.jump.JumpServiceHub;

/**
 * 登录保护
 */

public class LoginGuard {

    /**
     * volatile makes the double-checked lazy creation in getInstance publish a fully built
     * instance.
     */
    private volatile static LoginGuard instance;
    //当前登录状态
    private int loginState;


    public static LoginGuard getInstance() {
        if (instance == null) {
            synchronized (LoginGuard.class) {
                if (instance == null) {
                    instance = new LoginGuard();
                }
            }
        }
        return instance;
    }

    /**
     * 获取当前登录状态
     */
    public int getLoginState() {
        return loginState;
    }

    /**
     * Returns true when the caller must stop because the user is not logged in. The redirect only
     * happens if context is an Activity; otherwise the method just returns true.
     */
    public boolean checkLoginOrRedirect(Context context) {
        if (LoginFactory.getInstance().getLoginUtil().isLogin()) {
            // 已登录，继续正常操作
            return false;
        } else {
            // 未登录，跳转登录页
            if (context instanceof Activity) {
                JumpServiceHub.getInstance().getAppJumpService().jumpToPermission((Activity) context, true);
            }
            return true;
        }
    }


    public void setLoginState(int loginState) {
        this.loginState = loginState;
    }
}
