/*
 * Holds the ILoginUtil, ILoginManagerUtil and ILogoutUtil implementations on one shared instance
 * kept in the nested Singleton holder. Loading the class runs its static block, which creates that
 * instance and registers LoginUtilImpl, so getLoginUtil returns it unless a setter replaces it.
 * The manager and logout slots stay null until their setters are called, and each setter
 * overwrites the previous implementation.
 */
package com.solrino.collect.login.account;

import android.annotation.SuppressLint;

import com.solrino.collect.login.LoginUtilImpl;

public class LoginFactory {

    private static final class Singleton {
        @SuppressLint("StaticFieldLeak")
        private static LoginFactory sInstance = new LoginFactory();

        static LoginFactory getInstance2() {
            return sInstance;
        }
    }

    public static LoginFactory getInstance() {
        return Singleton.getInstance2();
    }


    private ILoginUtil loginUtil;
    private ILoginManagerUtil loginManagerUtil;
    private ILogoutUtil logoutUtil;

    // 注册默认的登录实现
    static {
        // getInstance here initialises the holder; its constructor call works because this same
        // thread is already initialising LoginFactory.
        LoginFactory.getInstance().setLoginUtil(new LoginUtilImpl());
    }

    private LoginFactory() {

    }

    public ILoginManagerUtil getLoginManagerUtil() {
        return loginManagerUtil;
    }

    public ILoginUtil getLoginUtil() {
        return loginUtil;
    }

    public ILogoutUtil getLogoutUtil() {
        return logoutUtil;
    }

    public void setLoginManagerUtil(ILoginManagerUtil loginManagerUtil) {
        this.loginManagerUtil = loginManagerUtil;
    }


    public void setLoginUtil(ILoginUtil loginUtil) {
        this.loginUtil = loginUtil;
    }

    public void setLogoutUtil(ILogoutUtil logoutUtil) {
        this.logoutUtil = logoutUtil;
    }
}
