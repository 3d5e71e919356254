/*
 * Sign-out operations. The logout variants take the requesting page and may take a splash target.
 * AccountManager calls cancelPrivacyLogout with a null page and target 0.
 */
package com.solrino.collect.login.account;

/**
 * 注销相关操作，由应用在启动时注册到 LoginFactory
 */
public interface ILogoutUtil {

    void cancelPrivacyLogout(String requestPage, int splashTarget);

    void logout(String requestPage);

    void logout(String requestPage, int splashTarget);

    void restAppStatus();

    void clearWBAccount();

    void goToMainActivity();

    void setPasswordLogin(boolean isPasswordLogin);

    void goLogout();

    void resetLogoutStatus();
}
